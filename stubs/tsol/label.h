/*
 * Stand-in for the Trusted Extensions <tsol/label.h> of the Solaris host,
 * which Linux lacks: just the types and calls that src/main/c/tsolAttrs.c
 * uses. See stubs/label.c.
 */
#ifndef _TSOL_LABEL_H
#define _TSOL_LABEL_H

typedef struct {
    const char *text;
} m_label_t;

typedef enum { MAC_LABEL = 1 } m_label_type_t;
typedef enum { M_LABEL } m_label_str_t;

#define DEF_NAMES 0

m_label_t *m_label_alloc(const m_label_type_t label_type);
void m_label_free(m_label_t *label);
int getplabel(m_label_t *label_p);
int label_to_str(const m_label_t *label, char **string,
    const m_label_str_t conversion_type, unsigned int flags);

#endif

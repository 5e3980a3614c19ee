/*
 * Stand-in for the Solaris host's Trusted Extensions label calls: the label
 * of this process is the text of the environment variable TSOL_STUB_LABEL,
 * and getplabel() fails, as with labeling off, when that is unset.
 */
#include <stdlib.h>
#include <string.h>
#include <tsol/label.h>

m_label_t *m_label_alloc(const m_label_type_t label_type)
{
    return calloc(1, sizeof(m_label_t));
}

void m_label_free(m_label_t *label)
{
    free(label);
}

int getplabel(m_label_t *label_p)
{
    label_p->text = getenv("TSOL_STUB_LABEL");
    return label_p->text == NULL ? -1 : 0;
}

int label_to_str(const m_label_t *label, char **string,
    const m_label_str_t conversion_type, unsigned int flags)
{
    *string = strdup(label->text);
    return *string == NULL ? -1 : 0;
}

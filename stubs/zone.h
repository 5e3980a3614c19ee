/*
 * Stand-in for the Solaris host's <zone.h>, which Linux lacks: only what
 * src/main/c/solAttrs.c calls. See stubs/zone.c.
 */
#ifndef _ZONE_H
#define _ZONE_H

typedef int zoneid_t;

zoneid_t getzoneid(void);

#endif

/*
 * Stand-in for the Solaris host's getzoneid(): the zone id of this process is
 * taken from the environment variable TSOL_STUB_ZONEID, and is 0, the global
 * zone as on a host without zones, when that is unset.
 */
#include <stdlib.h>
#include <zone.h>

zoneid_t getzoneid(void)
{
    const char *id = getenv("TSOL_STUB_ZONEID");

    return id == NULL ? 0 : atoi(id);
}

/*
 * JNI library tsolAttrs for com.sun.trustedsolaris.TsolAttrs: the label of
 * this process, through the Trusted Extensions label calls.
 */
#include <jni.h>
#include <stdlib.h>
#include <tsol/label.h>

JNIEXPORT jstring JNICALL
Java_com_sun_trustedsolaris_TsolAttrs_nativeGetLabel(JNIEnv *env, jobject obj)
{
    m_label_t *plabel = m_label_alloc(MAC_LABEL);
    char *text = NULL;
    jstring result = NULL;

    if (plabel == NULL) {
        return NULL;
    }
    /* No label (labeling off) gives null. */
    if (getplabel(plabel) == 0 && label_to_str(plabel, &text, M_LABEL, DEF_NAMES) == 0) {
        result = (*env)->NewStringUTF(env, text);
        free(text);
    }
    m_label_free(plabel);
    return result;
}

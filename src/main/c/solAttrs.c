/*
 * JNI library solAttrs for com.sun.trustedsolaris.TsolAttrs: the environment
 * and the zone id of this process.
 */
#include <jni.h>
#include <stdlib.h>
#include <zone.h>

JNIEXPORT jstring JNICALL
Java_com_sun_trustedsolaris_TsolAttrs_nativeGetenv(JNIEnv *env, jobject obj, jstring key)
{
    const char *name = (*env)->GetStringUTFChars(env, key, NULL);
    const char *value;

    if (name == NULL) {
        return NULL;
    }
    value = getenv(name);
    (*env)->ReleaseStringUTFChars(env, key, name);
    return value == NULL ? NULL : (*env)->NewStringUTF(env, value);
}

JNIEXPORT jint JNICALL
Java_com_sun_trustedsolaris_TsolAttrs_nativeGetZoneId(JNIEnv *env, jobject obj)
{
    return (jint) getzoneid();
}

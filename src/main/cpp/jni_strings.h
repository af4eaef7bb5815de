// Strings between Java and the core, shared by the JNI glue files.
#ifndef CYCLCORE_JNI_STRINGS_H
#define CYCLCORE_JNI_STRINGS_H

#include <jni.h>
#include <string>

static inline jstring toJava(JNIEnv *env, const std::string &s) {
	return env->NewStringUTF(s.c_str());
}

// "" for a null string.
static inline std::string fromJava(JNIEnv *env, jstring js) {
	if (!js)
		return "";
	const char *c = env->GetStringUTFChars(js, 0);
	std::string s(c ? c : "");
	if (c)
		env->ReleaseStringUTFChars(js, c);
	return s;
}

#endif

// JNI glue (SWIG naming of cyclcoreJNI) for Calculator, CoreProxy.makePDF and CoreProxy.getInfoText.
#include <jni.h>
#include <sqlite3.h>

#include "core.h"
#include "calculator.h"
#include "jni_strings.h"

#define JNI_NAME(name) Java_de_cyrezo_startplaner_core_cyclcoreJNI_##name

// The info text of an InfoTextKey from the content database (table info_texts), "" when missing.
static std::string infoText(int key)
{
	std::string text;
	Database db(DatabaseTypeStepData);
	sqlite3_stmt *st = 0;
	if (db.handle() && sqlite3_prepare_v2(db.handle(), "SELECT text FROM info_texts WHERE id = ?", -1, &st, 0) == SQLITE_OK) {
		sqlite3_bind_int(st, 1, key);
		if (sqlite3_step(st) == SQLITE_ROW && sqlite3_column_text(st, 0))
			text = (const char *)sqlite3_column_text(st, 0);
		sqlite3_finalize(st);
	}
	return text;
}

extern "C" {

JNIEXPORT jlong JNICALL JNI_NAME(Calculator_1getInstance)(JNIEnv *, jclass)
{
	return (jlong)Calculator::getInstance();
}

JNIEXPORT jstring JNICALL JNI_NAME(Calculator_1getOwnerName)(JNIEnv *env, jclass, jlong ptr, jobject)
{
	return toJava(env, ((Calculator *)ptr)->getOwnerName());
}

JNIEXPORT void JNICALL JNI_NAME(Calculator_1setOwnerName)(JNIEnv *env, jclass, jlong ptr, jobject, jstring name)
{
	((Calculator *)ptr)->setOwnerName(fromJava(env, name));
}

JNIEXPORT jstring JNICALL JNI_NAME(Calculator_1getCompanyName)(JNIEnv *env, jclass, jlong ptr, jobject)
{
	return toJava(env, ((Calculator *)ptr)->getCompanyName());
}

JNIEXPORT void JNICALL JNI_NAME(Calculator_1setCompanyName)(JNIEnv *env, jclass, jlong ptr, jobject, jstring name)
{
	((Calculator *)ptr)->setCompanyName(fromJava(env, name));
}

JNIEXPORT jint JNICALL JNI_NAME(Calculator_1getBranch)(JNIEnv *, jclass, jlong ptr, jobject)
{
	return ((Calculator *)ptr)->getBranch();
}

JNIEXPORT void JNICALL JNI_NAME(Calculator_1setBranch)(JNIEnv *, jclass, jlong ptr, jobject, jint branch)
{
	((Calculator *)ptr)->setBranch(branch);
}

JNIEXPORT jfloat JNICALL JNI_NAME(Calculator_1getInput4Key)(JNIEnv *, jclass, jlong ptr, jobject, jint key)
{
	return ((Calculator *)ptr)->getInput4Key(key);
}

JNIEXPORT void JNICALL JNI_NAME(Calculator_1setInput4Key)(JNIEnv *, jclass, jlong ptr, jobject, jint key, jfloat value)
{
	((Calculator *)ptr)->setInput4Key(key, value);
}

JNIEXPORT jfloat JNICALL JNI_NAME(Calculator_1getOutput4Key)(JNIEnv *, jclass, jlong ptr, jobject, jint key)
{
	return ((Calculator *)ptr)->getOutput4Key(key);
}

// art: PDFArt (0 PDFArtTodoList, 1 PDFArtCalculator); the app asks only for the calculator.
JNIEXPORT void JNICALL JNI_NAME(CoreProxy_1makePDF)(JNIEnv *env, jclass, jlong, jobject, jstring path, jint art)
{
	if (art == 1)
		Calculator::makePDF(fromJava(env, path));
}

JNIEXPORT jstring JNICALL JNI_NAME(CoreProxy_1getInfoText)(JNIEnv *env, jclass, jlong, jobject, jint key)
{
	return toJava(env, infoText(key));
}

}

// JNI frame: the JavaVM, swig_module_init and the ISystemTools director (SWIG's manner).
#include "core.h"
#include "jni_strings.h"

#define JNIFN(ret, name) extern "C" JNIEXPORT ret JNICALL Java_de_cyrezo_startplaner_core_cyclcoreJNI_##name

ISystemTools *ISystemTools::staticSystemTools = 0;

static JavaVM *javaVM = 0;
static jclass jniClass = 0;
enum { DocumentPath, ResourcePath, DatabasePath, WritablePath, DisplayWidth };
static jmethodID directorMethods[5];

extern "C" JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *) {
	javaVM = vm;
	return JNI_VERSION_1_6;
}

// The calling thread's JNIEnv, attaching the thread when it is not yet known to the VM.
static JNIEnv *currentEnv() {
	JNIEnv *env = 0;
	if (javaVM->GetEnv((void **)&env, JNI_VERSION_1_6) != JNI_OK)
		javaVM->AttachCurrentThread((void **)&env, 0);
	return env;
}

// Calls the Java override of the object self through cyclcoreJNI.SwigDirector_ISystemTools_*.
class SwigDirector_ISystemTools : public ISystemTools {
public:
	jobject self;
	SwigDirector_ISystemTools() : self(0) {}
	~SwigDirector_ISystemTools() {
		if (self)
			currentEnv()->DeleteGlobalRef(self);
	}
	std::string getDocumentPath() { return callString(DocumentPath, 0, 0); }
	std::string getResourcePath(const std::string &fileName) { return callString(ResourcePath, fileName.c_str(), 0); }
	std::string getDatabasePath(int dbType) { return callString(DatabasePath, 0, dbType); }
	std::string getWritablePath() { return callString(WritablePath, 0, 0); }
	float getDisplayWidth() {
		if (!self)
			return ISystemTools::getDisplayWidth();
		JNIEnv *env = currentEnv();
		jvalue args[1];
		args[0].l = self;
		float r = env->CallStaticFloatMethodA(jniClass, directorMethods[DisplayWidth], args);
		if (env->ExceptionCheck())
			env->ExceptionDescribe();
		return r;
	}
private:
	// Second argument: the string (method ResourcePath) or else the int (DatabasePath).
	std::string callString(int method, const char *text, int number) {
		if (!self)
			return "";
		JNIEnv *env = currentEnv();
		jvalue args[2];
		args[0].l = self;
		args[1].l = 0;
		if (text)
			args[1].l = env->NewStringUTF(text);
		else
			args[1].i = number;
		jstring js = (jstring)env->CallStaticObjectMethodA(jniClass, directorMethods[method], args);
		if (text)
			env->DeleteLocalRef(args[1].l);
		std::string r;
		if (env->ExceptionCheck())
			env->ExceptionDescribe();
		else if (js) {
			r = fromJava(env, js);
			env->DeleteLocalRef(js);
		}
		return r;
	}
};

JNIFN(void, swig_1module_1init)(JNIEnv *env, jclass cls) {
	jniClass = (jclass)env->NewGlobalRef(cls);
	static const char *names[5][2] = {
		{ "SwigDirector_ISystemTools_getDocumentPath", "(Lde/cyrezo/startplaner/core/ISystemTools;)Ljava/lang/String;" },
		{ "SwigDirector_ISystemTools_getResourcePath",
			"(Lde/cyrezo/startplaner/core/ISystemTools;Ljava/lang/String;)Ljava/lang/String;" },
		{ "SwigDirector_ISystemTools_getDatabasePath", "(Lde/cyrezo/startplaner/core/ISystemTools;I)Ljava/lang/String;" },
		{ "SwigDirector_ISystemTools_getWritablePath", "(Lde/cyrezo/startplaner/core/ISystemTools;)Ljava/lang/String;" },
		{ "SwigDirector_ISystemTools_getDisplayWidth", "(Lde/cyrezo/startplaner/core/ISystemTools;)F" } };
	for (int i = 0; i < 5; i++)
		directorMethods[i] = env->GetStaticMethodID(cls, names[i][0], names[i][1]);
}

JNIFN(jlong, new_1ISystemTools_1_1SWIG_10)(JNIEnv *, jclass) {
	return (jlong)(ISystemTools *)new SwigDirector_ISystemTools();
}

JNIFN(void, ISystemTools_1director_1connect)(JNIEnv *env, jclass, jobject obj, jlong cptr, jboolean, jboolean) {
	SwigDirector_ISystemTools *d = dynamic_cast<SwigDirector_ISystemTools *>((ISystemTools *)cptr);
	if (d && !d->self)
		d->self = env->NewGlobalRef(obj);  // strong: the Java object lives as long as the native one
}

JNIFN(void, ISystemTools_1staticSystemTools_1set)(JNIEnv *, jclass, jlong p, jobject) {
	ISystemTools::staticSystemTools = (ISystemTools *)p;
}

JNIFN(jlong, ISystemTools_1staticSystemTools_1get)(JNIEnv *, jclass) {
	return (jlong)ISystemTools::staticSystemTools;
}

JNIFN(void, delete_1ISystemTools)(JNIEnv *, jclass, jlong p) {
	if ((ISystemTools *)p == ISystemTools::staticSystemTools)
		ISystemTools::staticSystemTools = 0;
	delete (ISystemTools *)p;
}

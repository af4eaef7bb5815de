// JNI glue of CoreProxy, phases, steps, links, vectors and tasks (SWIG's naming, jlong pointers).
#include "todo.h"
#include "jni_strings.h"

#define JNIFN(ret, name) extern "C" JNIEXPORT ret JNICALL Java_de_cyrezo_startplaner_core_cyclcoreJNI_##name

#define CORE ((CoreProxy *)p)
#define PHASE ((PhaseData *)p)
#define STEP ((StepData *)p)
#define TODO ((TodoItem *)p)

// CoreProxy
JNIFN(jlong, CoreProxy_1getCoreProxy)(JNIEnv *, jclass) { return (jlong)CoreProxy::getCoreProxy(); }
JNIFN(jlong, CoreProxy_1getPhaseDatas)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)CORE->getPhaseDatas(); }
JNIFN(jlong, CoreProxy_1getSearchResults)(JNIEnv *env, jclass, jlong p, jobject, jstring key) {
	return (jlong)CORE->getSearchResults(fromJava(env, key));
}
JNIFN(jlong, CoreProxy_1getTodoList)(JNIEnv *, jclass, jlong p, jobject, jboolean finished) {
	return (jlong)CORE->getTodoList(finished);
}
JNIFN(void, CoreProxy_1deleteTodoItem)(JNIEnv *, jclass, jlong p, jobject, jint id) { CORE->deleteTodoItem(id); }
JNIFN(void, CoreProxy_1back2Origin)(JNIEnv *, jclass, jlong p, jobject) { CORE->back2Origin(); }

// PhaseDataVector, PhaseData
JNIFN(jlong, PhaseDataVector_1size)(JNIEnv *, jclass, jlong p, jobject) { return ((PhaseDataVector *)p)->size(); }
JNIFN(jlong, PhaseDataVector_1get)(JNIEnv *, jclass, jlong p, jobject, jint i) { return (jlong)(*(PhaseDataVector *)p)[i]; }
JNIFN(void, delete_1PhaseDataVector)(JNIEnv *, jclass, jlong p) { delete (PhaseDataVector *)p; }
JNIFN(jstring, PhaseData_1getTitle)(JNIEnv *env, jclass, jlong p, jobject) { return toJava(env, PHASE->title); }
JNIFN(jfloat, PhaseData_1getProgress)(JNIEnv *, jclass, jlong p, jobject) { return PHASE->getProgress(); }
JNIFN(jlong, PhaseData_1getStepData)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)&PHASE->steps; }

// StepDataVector, StepData
JNIFN(jlong, StepDataVector_1size)(JNIEnv *, jclass, jlong p, jobject) { return ((StepDataVector *)p)->size(); }
JNIFN(jlong, StepDataVector_1get)(JNIEnv *, jclass, jlong p, jobject, jint i) { return (jlong)(*(StepDataVector *)p)[i]; }
JNIFN(void, delete_1StepDataVector)(JNIEnv *, jclass, jlong p) { delete (StepDataVector *)p; }
JNIFN(jstring, StepData_1getTitle)(JNIEnv *env, jclass, jlong p, jobject) { return toJava(env, STEP->title); }
JNIFN(jstring, StepData_1getShortTitle)(JNIEnv *env, jclass, jlong p, jobject) { return toJava(env, STEP->shortTitle); }
JNIFN(jstring, StepData_1getShortDescription)(JNIEnv *env, jclass, jlong p, jobject) {
	return toJava(env, STEP->shortDescription);
}
JNIFN(jstring, StepData_1getBodyText)(JNIEnv *env, jclass, jlong p, jobject) { return toJava(env, STEP->bodyText); }
JNIFN(jint, StepData_1getStatus)(JNIEnv *, jclass, jlong p, jobject) { return STEP->getStatus(); }
JNIFN(void, StepData_1setStatus)(JNIEnv *, jclass, jlong p, jobject, jint status) { STEP->setStatus(status); }
JNIFN(jstring, StepData_1getUserNote)(JNIEnv *env, jclass, jlong p, jobject) { return toJava(env, STEP->getUserNote()); }
JNIFN(void, StepData_1setUserNote)(JNIEnv *env, jclass, jlong p, jobject, jstring note) {
	STEP->setUserNote(fromJava(env, note));
}
JNIFN(jlong, StepData_1getSubSteps)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)STEP->getSubSteps(); }
JNIFN(jlong, StepData_1getExtraLinks)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)STEP->extraLinks; }
JNIFN(jlong, StepData_1getQuiz)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)STEP->quiz; }
JNIFN(jlong, StepData_1getSliders)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)STEP->sliders; }
JNIFN(jlong, StepData_1aCompanyMatrix_1get)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)STEP->aCompanyMatrix; }
JNIFN(jlong, StepData_1aStrategieTool_1get)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)STEP->aStrategieTool; }
JNIFN(jlong, StepData_1aPositionierungsTool_1get)(JNIEnv *, jclass, jlong p, jobject) {
	return (jlong)STEP->aPositionierungsTool;
}
JNIFN(jboolean, StepData_1hasFeedback)(JNIEnv *, jclass, jlong p, jobject) { return STEP->hasFeedback(); }
JNIFN(jstring, StepData_1snippetText_1get)(JNIEnv *env, jclass, jlong p, jobject) { return toJava(env, STEP->snippetText); }

// ExtraLinks and the plain vectors
JNIFN(jlong, ExtraLinks_1links_1get)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)&((ExtraLinks *)p)->links; }
JNIFN(jlong, ExtraLinks_1texts_1get)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)&((ExtraLinks *)p)->texts; }
JNIFN(jlong, ExtraLinks_1hasIcon_1get)(JNIEnv *, jclass, jlong p, jobject) { return (jlong)&((ExtraLinks *)p)->hasIcon; }
JNIFN(jlong, StringVector_1size)(JNIEnv *, jclass, jlong p, jobject) { return ((StringVector *)p)->size(); }
JNIFN(jstring, StringVector_1get)(JNIEnv *env, jclass, jlong p, jobject, jint i) {
	return toJava(env, (*(StringVector *)p)[i]);
}
JNIFN(jint, IntVector_1get)(JNIEnv *, jclass, jlong p, jobject, jint i) { return (*(IntVector *)p)[i]; }

// TodoItemVector, TodoItem
JNIFN(jlong, TodoItemVector_1size)(JNIEnv *, jclass, jlong p, jobject) { return ((TodoItemVector *)p)->size(); }
JNIFN(jlong, TodoItemVector_1get)(JNIEnv *, jclass, jlong p, jobject, jint i) { return (jlong)(*(TodoItemVector *)p)[i]; }
JNIFN(jlong, new_1TodoItem)(JNIEnv *env, jclass, jstring text) { return (jlong)new TodoItem(fromJava(env, text)); }
JNIFN(void, delete_1TodoItem)(JNIEnv *, jclass, jlong p) { delete TODO; }
JNIFN(jstring, TodoItem_1text_1get)(JNIEnv *env, jclass, jlong p, jobject) { return toJava(env, TODO->text); }
JNIFN(void, TodoItem_1text_1set)(JNIEnv *env, jclass, jlong p, jobject, jstring text) { TODO->text = fromJava(env, text); }
JNIFN(jlong, TodoItem_1createdDate_1get)(JNIEnv *, jclass, jlong p, jobject) { return TODO->createdDate; }
JNIFN(void, TodoItem_1createdDate_1set)(JNIEnv *, jclass, jlong p, jobject, jlong v) { TODO->createdDate = v; }
JNIFN(jlong, TodoItem_1deadline_1get)(JNIEnv *, jclass, jlong p, jobject) { return TODO->deadline; }
JNIFN(void, TodoItem_1deadline_1set)(JNIEnv *, jclass, jlong p, jobject, jlong v) { TODO->deadline = v; }
JNIFN(jboolean, TodoItem_1hasFinished_1get)(JNIEnv *, jclass, jlong p, jobject) { return TODO->hasFinished; }
JNIFN(void, TodoItem_1hasFinished_1set)(JNIEnv *, jclass, jlong p, jobject, jboolean v) { TODO->hasFinished = v; }
JNIFN(jint, TodoItem_1getID)(JNIEnv *, jclass, jlong p, jobject) { return TODO->getID(); }
JNIFN(void, TodoItem_1setID)(JNIEnv *, jclass, jlong p, jobject, jint id) { TODO->setID(id); }
JNIFN(void, TodoItem_1save2DB)(JNIEnv *, jclass, jlong p, jobject) { TODO->save2DB(); }

// JNI glue of the step tools in SWIG's naming (cyclcoreJNI): jlong pointers, "_" escaped as "_1".
#include "jni_strings.h"
#include "tools.h"

#define TOOLS_JNI(ret, name) extern "C" JNIEXPORT ret JNICALL \
	Java_de_cyrezo_startplaner_core_cyclcoreJNI_##name(JNIEnv *env, jclass, jlong ptr, jobject
#define SELF(Type) ((Type *)ptr)

template <class V> static jlong element(V *v, jint i) {
	return i >= 0 && i < (jint)v->size() ? (jlong)(*v)[i] : 0;
}

// Quiz
TOOLS_JNI(jlong, Quiz_1getQuestions)) { return (jlong)SELF(Quiz)->getQuestions(); }
TOOLS_JNI(jstring, Quiz_1getFeedback)) { return toJava(env, SELF(Quiz)->getFeedback()); }
TOOLS_JNI(jlong, QuestionInQuizVector_1size)) { return SELF(QuestionInQuizVector)->size(); }
TOOLS_JNI(jlong, QuestionInQuizVector_1get), jint i) {
	return element(SELF(QuestionInQuizVector), i);
}
TOOLS_JNI(jstring, QuestionInQuiz_1title_1get)) { return toJava(env, SELF(QuestionInQuiz)->title); }
TOOLS_JNI(jlong, QuestionInQuiz_1selections_1get)) { return (jlong)&SELF(QuestionInQuiz)->selections; }
TOOLS_JNI(jboolean, QuestionInQuiz_1getHasAnswered)) { return SELF(QuestionInQuiz)->getHasAnswered(); }
TOOLS_JNI(void, QuestionInQuiz_1setHasAnswered), jboolean b) { SELF(QuestionInQuiz)->setHasAnswered(b); }
TOOLS_JNI(jint, QuestionInQuiz_1selectedIndex_1get)) { return SELF(QuestionInQuiz)->getSelectedIndex(); }
TOOLS_JNI(void, QuestionInQuiz_1selectedIndex_1set), jint i) { SELF(QuestionInQuiz)->setSelectedIndex(i); }

// Slider module and strategy tool
TOOLS_JNI(jlong, Sliders_1getQuestions)) { return (jlong)SELF(Sliders)->getQuestions(); }
TOOLS_JNI(jstring, Sliders_1getFeedback)) { return toJava(env, SELF(Sliders)->getFeedback()); }
TOOLS_JNI(jlong, StrategieTool_1sliders_1get)) { return (jlong)&SELF(StrategieTool)->sliders; }
TOOLS_JNI(jstring, StrategieTool_1getFeedback)) { return toJava(env, SELF(StrategieTool)->getFeedback()); }

// QuestionWithSlider
TOOLS_JNI(jlong, QuestionWithSliderVector_1size)) { return SELF(QuestionWithSliderVector)->size(); }
TOOLS_JNI(jlong, QuestionWithSliderVector_1get), jint i) {
	return element(SELF(QuestionWithSliderVector), i);
}
TOOLS_JNI(jstring, QuestionWithSlider_1questionText_1get)) {
	return toJava(env, SELF(QuestionWithSlider)->getQuestionText());
}
TOOLS_JNI(jlong, QuestionWithSlider_1selections_1get)) { return (jlong)&SELF(QuestionWithSlider)->selections; }
TOOLS_JNI(jfloat, QuestionWithSlider_1getSliderValue)) { return SELF(QuestionWithSlider)->getSliderValue(); }
TOOLS_JNI(void, QuestionWithSlider_1setSliderValue), jfloat v) { SELF(QuestionWithSlider)->setSliderValue(v); }
TOOLS_JNI(jboolean, QuestionWithSlider_1getHasAnswered)) { return SELF(QuestionWithSlider)->getHasAnswered(); }
TOOLS_JNI(jboolean, QuestionWithSlider_1couldDeselect_1get)) { return SELF(QuestionWithSlider)->couldDeselect; }
TOOLS_JNI(void, QuestionWithSlider_1isDeselected_1set), jboolean b) { SELF(QuestionWithSlider)->setIsDeselected(b); }

// SWOT matrix
TOOLS_JNI(jlong, CompanyMatrix_1fixedSliders4StarkenSchwachen_1get)) {
	return (jlong)&SELF(CompanyMatrix)->fixedSliders4StarkenSchwachen;
}
TOOLS_JNI(jlong, CompanyMatrix_1fixedSliders4ChancenRisiken_1get)) {
	return (jlong)&SELF(CompanyMatrix)->fixedSliders4ChancenRisiken;
}
TOOLS_JNI(jlong, CompanyMatrix_1getUserInput4StarkSchwachen), jint n) {
	return (jlong)SELF(CompanyMatrix)->getUserInput4StarkSchwachen(n);
}
TOOLS_JNI(jlong, CompanyMatrix_1getUserInput4ChancenRisiken), jint n) {
	return (jlong)SELF(CompanyMatrix)->getUserInput4ChancenRisiken(n);
}
TOOLS_JNI(void, CompanyMatrix_1setUserInput4StarkSchwachen), jint n, jstring s) {
	SELF(CompanyMatrix)->setUserInput4StarkSchwachen(n, fromJava(env, s));
}
TOOLS_JNI(void, CompanyMatrix_1setUserInput4ChancenRisiken), jint n, jstring s) {
	SELF(CompanyMatrix)->setUserInput4ChancenRisiken(n, fromJava(env, s));
}
TOOLS_JNI(jboolean, CompanyMatrix_1hasCompleteAnswered)) { return SELF(CompanyMatrix)->hasCompleteAnswered(); }
TOOLS_JNI(jstring, CompanyMatrix_1getFeedback)) { return toJava(env, SELF(CompanyMatrix)->getFeedback()); }

// Positioning tool
TOOLS_JNI(jstring, PositionierungsTool_1title_1get)) { return toJava(env, SELF(PositionierungsTool)->title); }
TOOLS_JNI(jstring, PositionierungsTool_1getWettBewerber), jint i) {
	return toJava(env, SELF(PositionierungsTool)->getWettBewerber(i));
}
TOOLS_JNI(void, PositionierungsTool_1setWettBewerber), jint i, jstring s) {
	SELF(PositionierungsTool)->setWettBewerber(i, fromJava(env, s));
}
TOOLS_JNI(jlong, PositionierungsTool_1getSliders4Leistung)) {
	return (jlong)SELF(PositionierungsTool)->getSliders4Leistung();
}
TOOLS_JNI(jlong, PositionierungsTool_1getSliders4Preis)) {
	return (jlong)SELF(PositionierungsTool)->getSliders4Preis();
}
TOOLS_JNI(jstring, PositionierungsTool_1getFeedback)) {
	return toJava(env, SELF(PositionierungsTool)->getFeedback());
}
TOOLS_JNI(jboolean, PositionierungsTool_1hasCompleteAnswered)) {
	return SELF(PositionierungsTool)->hasCompleteAnswered();
}

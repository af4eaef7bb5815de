// The step tools: quiz, slider module, strategy tool, SWOT matrix and positioning tool.
// Content comes from the tool_* tables of stepContent.sqlite (src/main/sql/tools.sql); every answer
// is read from and written to userData.sqlite (tables tool_answers and tool_texts) on each use.
#ifndef CYCLCORE_TOOLS_H
#define CYCLCORE_TOOLS_H

#include "core.h"

class QuestionInQuiz {
public:
	int stepID, questionIndex, categoryID;
	std::string title;
	StringVector selections;
	IntVector selectionValues;  // points per option
	QuestionInQuiz() : stepID(0), questionIndex(0), categoryID(0) {}
	int getSelectedIndex() const;
	void setSelectedIndex(int index);
	bool getHasAnswered() const;
	void setHasAnswered(bool answered);
};
typedef std::vector<QuestionInQuiz *> QuestionInQuizVector;

class Quiz {
public:
	int stepID;
	std::string title;
	QuestionInQuizVector questions;
	Quiz() : stepID(0) {}
	QuestionInQuizVector *getQuestions() { return &questions; }
	std::string getFeedback() const;  // by the point sum of the chosen options
	bool hasCompleteAnswered() const;
};

class QuestionWithSlider {
public:
	int stepID, questionIndex;  // questionIndex keys the answer in userData
	std::string questionText;   // the text; with textSlot >= 0 a template ("%s") or the hint
	StringVector selections;    // 1-3 labels
	bool couldDeselect;
	int textSlot;               // user text (tool_texts) shown by this slider, -1 for none
	QuestionWithSlider() : stepID(0), questionIndex(0), couldDeselect(false), textSlot(-1) {}
	std::string getQuestionText() const;
	float getSliderValue() const;
	void setSliderValue(float value);  // also marks it answered
	bool getHasAnswered() const;
	void setHasAnswered(bool answered);
	bool getIsDeselected() const;
	void setIsDeselected(bool deselected);
};
typedef std::vector<QuestionWithSlider *> QuestionWithSliderVector;

class Sliders {
public:
	int stepID;
	std::string title;
	QuestionWithSliderVector questions;
	Sliders() : stepID(0) {}
	QuestionWithSliderVector *getQuestions() { return &questions; }
	std::string getFeedback() const;  // HTML by the mean value
	bool hasCompleteAnswered() const;
};

class StrategieTool {
public:
	int stepID;
	QuestionWithSliderVector sliders;
	IntVector strategies;  // strategy id of each slider
	StrategieTool() : stepID(0) {}
	std::string getFeedback() const;  // HTML naming the strategy whose sliders average highest
	bool hasCompleteAnswered() const;
};

class CompanyMatrix {
public:
	int stepID;
	QuestionWithSliderVector fixedSliders4StarkenSchwachen, fixedSliders4ChancenRisiken;
	QuestionWithSlider userStarkSchwachen[3], userChancenRisiken[3];
	CompanyMatrix() : stepID(0) {}
	QuestionWithSlider *getUserInput4StarkSchwachen(int n);
	QuestionWithSlider *getUserInput4ChancenRisiken(int n);
	void setUserInput4StarkSchwachen(int n, const std::string &text);
	void setUserInput4ChancenRisiken(int n, const std::string &text);
	bool hasCompleteAnswered() const;
	std::string getFeedback();  // path of the rendered 710x710 PNG
};

class PositionierungsTool {
public:
	int stepID;
	std::string title;
	QuestionWithSlider leistung[7], preis[7];
	QuestionWithSliderVector sliders4Leistung, sliders4Preis;  // the named competitors' sliders
	PositionierungsTool() : stepID(0) {}
	std::string getWettBewerber(int i) const;  // "" when empty
	void setWettBewerber(int i, const std::string &name);
	QuestionWithSliderVector *getSliders4Leistung() { update(); return &sliders4Leistung; }
	QuestionWithSliderVector *getSliders4Preis() { update(); return &sliders4Preis; }
	bool hasCompleteAnswered();
	std::string getFeedback();  // path of the rendered 700x740 PNG
private:
	void update();
};

#endif

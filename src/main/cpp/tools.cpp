// The step tools (tools.h), their loading from the content database and their feedback images.
#include "tools.h"
#include "../../../stubs/skia_android/skia_android.h"

#include <map>
#include <cmath>
#include <cstdlib>
#include <sqlite3.h>

namespace {

typedef std::vector<StringVector> Rows;

std::string S(int i) { return std::to_string(i); }

// Runs sql with the text parameters bound in order and returns every row as text.
// Numbers are stored as integers (slider values in thousandths), so parsing is locale free.
Rows query(int dbType, const std::string &sql, const StringVector &params) {
	Rows rows;
	Database db(dbType);
	sqlite3 *h = db.handle();
	if (!h) return rows;
	if (dbType == DatabaseTypeUserData) {
		sqlite3_exec(h, "CREATE TABLE IF NOT EXISTS tool_answers(stepID INTEGER, idx INTEGER, "
			"value INTEGER DEFAULT 500, answered INTEGER DEFAULT 0, deselected INTEGER DEFAULT 0, "
			"PRIMARY KEY(stepID, idx));"
			"CREATE TABLE IF NOT EXISTS tool_texts(stepID INTEGER, slot INTEGER, text TEXT, "
			"PRIMARY KEY(stepID, slot))", 0, 0, 0);
	}
	sqlite3_stmt *st = 0;
	if (sqlite3_prepare_v2(h, sql.c_str(), -1, &st, 0) != SQLITE_OK) return rows;
	for (size_t i = 0; i < params.size(); i++)
		sqlite3_bind_text(st, i + 1, params[i].c_str(), -1, SQLITE_TRANSIENT);
	while (sqlite3_step(st) == SQLITE_ROW) {
		StringVector row;
		for (int c = 0; c < sqlite3_column_count(st); c++) {
			const unsigned char *t = sqlite3_column_text(st, c);
			row.push_back(t ? (const char *)t : "");
		}
		rows.push_back(row);
	}
	sqlite3_finalize(st);
	return rows;
}

Rows content(const std::string &sql, int stepID) {
	return query(DatabaseTypeStepData, sql, StringVector(1, S(stepID)));
}

struct Answer {
	int value;  // thousandths for sliders, the option for quiz questions
	bool answered, deselected;
};

Answer readAnswer(int stepID, int idx) {
	Answer a = { 500, false, false };
	Rows r = query(DatabaseTypeUserData, "SELECT value, answered, deselected FROM tool_answers "
		"WHERE stepID=? AND idx=?", { S(stepID), S(idx) });
	if (!r.empty()) {
		a.value = atoi(r[0][0].c_str());
		a.answered = r[0][1] == "1";
		a.deselected = r[0][2] == "1";
	}
	return a;
}

// column is one of value, answered, deselected
void writeAnswer(int stepID, int idx, const std::string &column, int value) {
	query(DatabaseTypeUserData, "INSERT INTO tool_answers(stepID, idx, " + column + ") VALUES(?, ?, ?) "
		"ON CONFLICT(stepID, idx) DO UPDATE SET " + column + "=excluded." + column,
		{ S(stepID), S(idx), S(value) });
}

std::string userText(int stepID, int slot) {
	Rows r = query(DatabaseTypeUserData, "SELECT text FROM tool_texts WHERE stepID=? AND slot=?",
		{ S(stepID), S(slot) });
	return r.empty() ? "" : r[0][0];
}

void setUserText(int stepID, int slot, const std::string &text) {
	query(DatabaseTypeUserData, "INSERT OR REPLACE INTO tool_texts(stepID, slot, text) VALUES(?, ?, ?)",
		{ S(stepID), S(slot), text });
}

// The text of the last feedback row whose fromValue is at most x (else the first row).
std::string feedbackFor(int stepID, int x) {
	Rows r = content("SELECT fromValue, text FROM tool_feedback WHERE stepID=? ORDER BY fromValue", stepID);
	std::string text;
	for (size_t i = 0; i < r.size(); i++)
		if (i == 0 || atoi(r[i][0].c_str()) <= x) text = r[i][1];
	return text;
}

StringVector split(const std::string &s) {
	StringVector parts;
	size_t start = 0, bar;
	while ((bar = s.find('|', start)) != std::string::npos) {
		parts.push_back(s.substr(start, bar - start));
		start = bar + 1;
	}
	if (!s.empty()) parts.push_back(s.substr(start));
	return parts;
}

void initSlider(QuestionWithSlider &q, int stepID, int idx, const StringVector &row, int textSlot) {
	q.stepID = stepID;
	q.questionIndex = idx;
	q.questionText = row[2];
	q.selections = split(row[3]);
	q.couldDeselect = row[4] == "1";
	q.textSlot = textSlot;
}

QuestionWithSlider *newSlider(int stepID, int idx, const StringVector &row) {
	QuestionWithSlider *q = new QuestionWithSlider();
	initSlider(*q, stepID, idx, row, -1);
	return q;
}

float mean(const QuestionWithSliderVector &v) {
	float sum = 0;
	for (size_t i = 0; i < v.size(); i++) sum += v[i]->getSliderValue();
	return v.empty() ? 0 : sum / v.size();
}

bool allAnswered(const QuestionWithSliderVector &v) {
	for (size_t i = 0; i < v.size(); i++)
		if (!v[i]->getHasAnswered()) return false;
	return !v.empty();
}

std::string outputPath(const char *name) {
	std::string dir = ISystemTools::staticSystemTools ? ISystemTools::staticSystemTools->getWritablePath() : "";
	return dir.empty() ? name : dir + "/" + name;
}

// Draws text wrapped into lines of at most w pixels from baseline y; returns the next baseline.
double wrapText(sk_canvas *c, double x, double y, double w, const std::string &text, double size, unsigned rgb) {
	std::string line, word;
	for (size_t i = 0; i <= text.size(); i++) {
		if (i < text.size() && text[i] != ' ') { word += text[i]; continue; }
		if (word.empty()) continue;
		std::string longer = line.empty() ? word : line + " " + word;
		if (!line.empty() && sk_text_width(c, longer.c_str(), size, 0) > w) {
			sk_text(c, x, y, line.c_str(), size, rgb, 0);
			y += size * 1.3;
			line = word;
		} else line = longer;
		word.clear();
	}
	if (!line.empty()) sk_text(c, x, y, line.c_str(), size, rgb, 0);
	return y + size * 1.3;
}

}  // namespace

// QuestionInQuiz: the chosen option is kept in the answer's value.
int QuestionInQuiz::getSelectedIndex() const {
	Answer a = readAnswer(stepID, questionIndex);
	return a.value >= 0 && a.value < (int)selections.size() ? a.value : 0;
}
void QuestionInQuiz::setSelectedIndex(int index) { writeAnswer(stepID, questionIndex, "value", index); }
bool QuestionInQuiz::getHasAnswered() const { return readAnswer(stepID, questionIndex).answered; }
void QuestionInQuiz::setHasAnswered(bool answered) { writeAnswer(stepID, questionIndex, "answered", answered); }

std::string Quiz::getFeedback() const {
	int sum = 0;
	for (size_t i = 0; i < questions.size(); i++) {
		QuestionInQuiz *q = questions[i];
		int sel = q->getSelectedIndex();
		if (q->getHasAnswered() && sel < (int)q->selectionValues.size()) sum += q->selectionValues[sel];
	}
	return feedbackFor(stepID, sum);
}

bool Quiz::hasCompleteAnswered() const {
	for (size_t i = 0; i < questions.size(); i++)
		if (!questions[i]->getHasAnswered()) return false;
	return !questions.empty();
}

std::string QuestionWithSlider::getQuestionText() const {
	if (textSlot < 0) return questionText;
	std::string text = userText(stepID, textSlot), out = questionText;
	size_t p = out.find("%s");
	if (p != std::string::npos) return out.replace(p, 2, text);
	return text.empty() ? questionText : text;
}
float QuestionWithSlider::getSliderValue() const { return readAnswer(stepID, questionIndex).value / 1000.0f; }
void QuestionWithSlider::setSliderValue(float value) {
	writeAnswer(stepID, questionIndex, "value", (int)lroundf(value * 1000));
	writeAnswer(stepID, questionIndex, "answered", 1);
}
bool QuestionWithSlider::getHasAnswered() const { return readAnswer(stepID, questionIndex).answered; }
void QuestionWithSlider::setHasAnswered(bool answered) { writeAnswer(stepID, questionIndex, "answered", answered); }
bool QuestionWithSlider::getIsDeselected() const { return readAnswer(stepID, questionIndex).deselected; }
void QuestionWithSlider::setIsDeselected(bool deselected) { writeAnswer(stepID, questionIndex, "deselected", deselected); }

std::string Sliders::getFeedback() const { return feedbackFor(stepID, (int)lroundf(mean(questions) * 100)); }
bool Sliders::hasCompleteAnswered() const { return allAnswered(questions); }

std::string StrategieTool::getFeedback() const {
	Rows r = content("SELECT strategy, name, text FROM tool_strategies WHERE stepID=? ORDER BY strategy", stepID);
	int best = -1;
	float bestMean = -1;
	for (size_t s = 0; s < r.size(); s++) {
		QuestionWithSliderVector own;
		for (size_t i = 0; i < sliders.size(); i++)
			if (strategies[i] == atoi(r[s][0].c_str())) own.push_back(sliders[i]);
		float m = mean(own);
		if (!own.empty() && m > bestMean) { bestMean = m; best = s; }
	}
	if (best < 0) return "";
	return "Die passende Strategie für Sie: <b>" + r[best][1] + "</b><br/><br/>" + r[best][2];
}
bool StrategieTool::hasCompleteAnswered() const { return allAnswered(sliders); }

// CompanyMatrix: user slots are answers 200+n (internal) and 300+n (external), texts in slots n and 3+n.
QuestionWithSlider *CompanyMatrix::getUserInput4StarkSchwachen(int n) {
	return n >= 0 && n < 3 ? &userStarkSchwachen[n] : 0;
}
QuestionWithSlider *CompanyMatrix::getUserInput4ChancenRisiken(int n) {
	return n >= 0 && n < 3 ? &userChancenRisiken[n] : 0;
}
void CompanyMatrix::setUserInput4StarkSchwachen(int n, const std::string &text) {
	if (n < 0 || n >= 3) return;
	setUserText(stepID, n, text);
	userStarkSchwachen[n].setHasAnswered(!text.empty());
}
void CompanyMatrix::setUserInput4ChancenRisiken(int n, const std::string &text) {
	if (n < 0 || n >= 3) return;
	setUserText(stepID, 3 + n, text);
	userChancenRisiken[n].setHasAnswered(!text.empty());
}

bool CompanyMatrix::hasCompleteAnswered() const {
	const QuestionWithSliderVector *groups[2] = { &fixedSliders4StarkenSchwachen, &fixedSliders4ChancenRisiken };
	for (int g = 0; g < 2; g++)
		for (size_t i = 0; i < groups[g]->size(); i++) {
			Answer a = readAnswer(stepID, (*groups[g])[i]->questionIndex);
			if (!a.answered && !a.deselected) return false;
		}
	return true;
}

std::string CompanyMatrix::getFeedback() {
	// quadrants: 0 Stärken, 1 Schwächen, 2 Chancen, 3 Risiken
	StringVector lists[4];
	for (int g = 0; g < 2; g++) {
		QuestionWithSliderVector all = g == 0 ? fixedSliders4StarkenSchwachen : fixedSliders4ChancenRisiken;
		for (int n = 0; n < 3; n++) all.push_back(g == 0 ? &userStarkSchwachen[n] : &userChancenRisiken[n]);
		for (size_t i = 0; i < all.size(); i++) {
			Answer a = readAnswer(stepID, all[i]->questionIndex);
			if (!a.answered || a.deselected) continue;
			if (all[i]->textSlot >= 0 && userText(stepID, all[i]->textSlot).empty()) continue;
			lists[2 * g + (a.value >= 500 ? 0 : 1)].push_back(all[i]->getQuestionText());
		}
	}
	static const char *titles[4] = { "Stärken", "Schwächen", "Chancen", "Risiken" };
	static const unsigned back[4] = { 0xE3F1DF, 0xF9E0E0, 0xDDEBF7, 0xFCEBD5 };
	static const unsigned ink[4] = { 0x2E7D32, 0xC62828, 0x1565C0, 0xD35400 };
	sk_canvas *c = sk_png_canvas(710, 710);
	for (int q = 0; q < 4; q++) {
		double x = (q % 2) * 355, y = (q / 2) * 355;
		sk_rect(c, x, y, 355, 355, back[q], 1);
		sk_text(c, x + 18, y + 40, titles[q], 26, ink[q], 1);
		double line = y + 78;
		for (size_t i = 0; i < lists[q].size() && line < y + 340; i++) {
			sk_circle(c, x + 24, line - 6, 4, ink[q], 1);
			line = wrapText(c, x + 36, line, 300, lists[q][i], 18, 0x333333) + 6;
		}
	}
	sk_line(c, 355, 0, 355, 710, 0xFFFFFF, 6);
	sk_line(c, 0, 355, 710, 355, 0xFFFFFF, 6);
	std::string path = outputPath("swot.png");
	return sk_save(c, path.c_str()) == 0 ? path : "";
}

// PositionierungsTool: names in text slots 0-6, performance answers 0-6, price answers 10-16.
std::string PositionierungsTool::getWettBewerber(int i) const {
	return i >= 0 && i < 7 ? userText(stepID, i) : "";
}

void PositionierungsTool::setWettBewerber(int i, const std::string &name) {
	if (i < 0 || i >= 7 || name == getWettBewerber(i)) return;
	setUserText(stepID, i, name);
	query(DatabaseTypeUserData, "DELETE FROM tool_answers WHERE stepID=? AND idx IN (?, ?)",
		{ S(stepID), S(i), S(10 + i) });  // a new competitor starts unanswered
}

void PositionierungsTool::update() {
	sliders4Leistung.clear();
	sliders4Preis.clear();
	for (int i = 0; i < 7; i++)
		if (!getWettBewerber(i).empty()) {
			sliders4Leistung.push_back(&leistung[i]);
			sliders4Preis.push_back(&preis[i]);
		}
}

bool PositionierungsTool::hasCompleteAnswered() {
	update();
	return allAnswered(sliders4Leistung) && allAnswered(sliders4Preis);
}

std::string PositionierungsTool::getFeedback() {
	static const unsigned colors[7] = { 0xC62828, 0x1565C0, 0x2E7D32, 0xEF6C00, 0x6A1B9A, 0x00838F, 0x5D4037 };
	const double left = 90, top = 80, size = 570, right = left + size, bottom = top + size;
	sk_canvas *c = sk_png_canvas(700, 740);
	sk_text(c, 30, 45, "Positionierung im Wettbewerb", 26, 0x222222, 1);
	sk_rect(c, left, top, size, size, 0xF5F5F5, 1);
	sk_line(c, left + size / 2, top, left + size / 2, bottom, 0xCCCCCC, 1);
	sk_line(c, left, top + size / 2, right, top + size / 2, 0xCCCCCC, 1);
	sk_rect(c, left, top, size, size, 0x555555, 0);
	sk_text(c, left, bottom + 25, "niedrig", 16, 0x555555, 0);
	sk_text(c, right - sk_text_width(c, "hoch", 16, 0), bottom + 25, "hoch", 16, 0x555555, 0);
	sk_text(c, left + size / 2 - sk_text_width(c, "Leistung", 20, 1) / 2, bottom + 60, "Leistung", 20, 0x222222, 1);
	sk_text(c, left - 10 - sk_text_width(c, "hoch", 16, 0), top + 14, "hoch", 16, 0x555555, 0);
	sk_text(c, left - 10 - sk_text_width(c, "niedrig", 16, 0), bottom, "niedrig", 16, 0x555555, 0);
	sk_text(c, left - 10 - sk_text_width(c, "Preis", 20, 1), top + size / 2 + 7, "Preis", 20, 0x222222, 1);
	for (int i = 0; i < 7; i++) {
		std::string name = getWettBewerber(i);
		if (name.empty()) continue;
		double x = left + leistung[i].getSliderValue() * size, y = bottom - preis[i].getSliderValue() * size;
		double w = sk_text_width(c, name.c_str(), 18, 1);
		sk_circle(c, x, y, 8, colors[i], 1);
		sk_text(c, x + 14 + w > 695 ? x - 14 - w : x + 14, y < top + 20 ? y + 20 : y - 4, name.c_str(), 18, colors[i], 1);
	}
	std::string path = outputPath("positionierung.png");
	return sk_save(c, path.c_str()) == 0 ? path : "";
}

// Loading the tools of a step once per process.
namespace {

struct StepTools {
	Quiz *quiz;
	Sliders *sliders;
	StrategieTool *strategy;
	CompanyMatrix *matrix;
	PositionierungsTool *position;
};

StepTools loadTools(int id) {
	StepTools t = { 0, 0, 0, 0, 0 };
	Rows tools = content("SELECT tool, title FROM tool_steps WHERE stepID=?", id);
	if (tools.empty()) return t;
	// kind 0: quiz question or slider; SWOT 1 internal, 2 external, 3/4 their user slot hints;
	// positioning 5 performance, 6 price question template
	Rows qs = content("SELECT kind, idx, text, labels, couldDeselect, groupID FROM tool_questions "
		"WHERE stepID=? ORDER BY kind, idx", id);
	for (size_t k = 0; k < tools.size(); k++) {
		const std::string &tool = tools[k][0];
		if (tool == "quiz") {
			t.quiz = new Quiz();
			t.quiz->stepID = id;
			t.quiz->title = tools[k][1];
			Rows opts = content("SELECT question, text, points FROM tool_options WHERE stepID=? ORDER BY question, idx", id);
			for (size_t i = 0; i < qs.size(); i++) {
				QuestionInQuiz *q = new QuestionInQuiz();
				q->stepID = id;
				q->questionIndex = atoi(qs[i][1].c_str());
				q->categoryID = atoi(qs[i][5].c_str());
				q->title = qs[i][2];
				for (size_t o = 0; o < opts.size(); o++)
					if (atoi(opts[o][0].c_str()) == q->questionIndex) {
						q->selections.push_back(opts[o][1]);
						q->selectionValues.push_back(atoi(opts[o][2].c_str()));
					}
				t.quiz->questions.push_back(q);
			}
		} else if (tool == "sliders") {
			t.sliders = new Sliders();
			t.sliders->stepID = id;
			t.sliders->title = tools[k][1];
			for (size_t i = 0; i < qs.size(); i++)
				t.sliders->questions.push_back(newSlider(id, atoi(qs[i][1].c_str()), qs[i]));
		} else if (tool == "strategy") {
			t.strategy = new StrategieTool();
			t.strategy->stepID = id;
			for (size_t i = 0; i < qs.size(); i++) {
				t.strategy->sliders.push_back(newSlider(id, atoi(qs[i][1].c_str()), qs[i]));
				t.strategy->strategies.push_back(atoi(qs[i][5].c_str()));
			}
		} else if (tool == "swot") {
			CompanyMatrix *m = t.matrix = new CompanyMatrix();
			m->stepID = id;
			for (size_t i = 0; i < qs.size(); i++) {
				int kind = atoi(qs[i][0].c_str()), idx = atoi(qs[i][1].c_str());
				if (kind == 1) m->fixedSliders4StarkenSchwachen.push_back(newSlider(id, idx, qs[i]));
				if (kind == 2) m->fixedSliders4ChancenRisiken.push_back(newSlider(id, 100 + idx, qs[i]));
				if (kind == 3 && idx < 3) initSlider(m->userStarkSchwachen[idx], id, 200 + idx, qs[i], idx);
				if (kind == 4 && idx < 3) initSlider(m->userChancenRisiken[idx], id, 300 + idx, qs[i], 3 + idx);
			}
		} else if (tool == "position") {
			PositionierungsTool *p = t.position = new PositionierungsTool();
			p->stepID = id;
			p->title = tools[k][1];
			for (size_t i = 0; i < qs.size(); i++) {
				int kind = atoi(qs[i][0].c_str());
				for (int n = 0; n < 7; n++) {
					if (kind == 5) initSlider(p->leistung[n], id, n, qs[i], n);
					if (kind == 6) initSlider(p->preis[n], id, 10 + n, qs[i], n);
				}
			}
		}
	}
	return t;
}

std::map<int, StepTools> toolCache;

}  // namespace

void attachTools(StepData *step) {
	std::map<int, StepTools>::iterator it = toolCache.find(step->stepID);
	if (it == toolCache.end()) it = toolCache.insert(std::make_pair(step->stepID, loadTools(step->stepID))).first;
	step->quiz = it->second.quiz;
	step->sliders = it->second.sliders;
	step->aStrategieTool = it->second.strategy;
	step->aCompanyMatrix = it->second.matrix;
	step->aPositionierungsTool = it->second.position;
}

bool toolsHaveFeedback(const StepData *step) {
	return (step->quiz && step->quiz->hasCompleteAnswered())
		|| (step->sliders && step->sliders->hasCompleteAnswered())
		|| (step->aStrategieTool && step->aStrategieTool->hasCompleteAnswered())
		|| (step->aCompanyMatrix && step->aCompanyMatrix->hasCompleteAnswered())
		|| (step->aPositionierungsTool && step->aPositionierungsTool->hasCompleteAnswered());
}

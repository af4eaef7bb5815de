// Content classes: phases and steps from the content database, their user state in userData.
#include "todo.h"
#include <sqlite3.h>
#include <cctype>

static std::string column(sqlite3_stmt *st, int i) {
	const unsigned char *t = sqlite3_column_text(st, i);
	return t ? (const char *)t : "";
}

// Lower case for ASCII and the Latin-1 capitals of UTF-8 (Ä Ö Ü ...); keeps byte positions.
static std::string lower(const std::string &s) {
	std::string r = s;
	for (size_t i = 0; i < r.size(); i++) {
		unsigned char c = r[i];
		if (c >= 'A' && c <= 'Z')
			r[i] = c + 32;
		else if (c == 0xC3 && i + 1 < r.size()) {
			unsigned char d = r[i + 1];
			if (d >= 0x80 && d <= 0x9E && d != 0x97)
				r[i + 1] = d + 0x20;
			i++;
		}
	}
	return r;
}

// Plain text of HTML: tags dropped (block tags give a blank), white space runs made one blank.
static std::string plainText(const std::string &html) {
	std::string r;
	for (size_t i = 0; i < html.size(); i++) {
		char c = html[i];
		if (c == '<') {
			size_t end = html.find('>', i), n = i + 1 + (html[i + 1] == '/');
			std::string name;
			while (n < html.size() && isalpha((unsigned char)html[n]))
				name += tolower(html[n++]);
			bool inline_ = name == "b" || name == "i" || name == "a" || name == "em" || name == "strong" || name == "span";
			if (end == std::string::npos)
				break;
			i = end;
			if (inline_)
				continue;
			c = ' ';
		}
		if (c == ' ' || c == '\n' || c == '\t' || c == '\r') {
			if (!r.empty() && r[r.size() - 1] != ' ')
				r += ' ';
		} else
			r += c;
	}
	while (!r.empty() && r[r.size() - 1] == ' ')
		r.erase(r.size() - 1);
	return r;
}

// About 100 characters of text around the match at pos, cut at blanks where there are some.
static std::string excerpt(const std::string &text, size_t pos, size_t len) {
	size_t from = pos > 40 ? pos - 40 : 0, to = std::min(text.size(), pos + len + 60);
	size_t blank = text.find(' ', from);
	if (from > 0 && blank < pos)
		from = blank + 1;
	blank = text.rfind(' ', to);
	if (to < text.size() && blank != std::string::npos && blank > pos + len)
		to = blank;
	while (from > 0 && (text[from] & 0xC0) == 0x80)
		from--;
	while (to < text.size() && (text[to] & 0xC0) == 0x80)
		to++;
	return (from > 0 ? "..." : "") + text.substr(from, to - from) + (to < text.size() ? "..." : "");
}

// --- StepData ---

StepData::StepData() : stepID(0), phaseID(0), extraLinks(0), quiz(0), sliders(0), aCompanyMatrix(0),
	aStrategieTool(0), aPositionierungsTool(0) {}

static bool isDoneStatus(int s) {
	return s == StepWorkStatusCompleted || s == StepWorkStatusNotAffected;
}

int StepData::getStatus() const {
	Database db(DatabaseTypeUserData);
	sqlite3_stmt *st = 0;
	int status = StepWorkStatusNODefined;
	if (sqlite3_prepare_v2(db.handle(), "SELECT status FROM step_status WHERE step_id = ?", -1, &st, 0) == SQLITE_OK) {
		sqlite3_bind_int(st, 1, stepID);
		if (sqlite3_step(st) == SQLITE_ROW)
			status = sqlite3_column_int(st, 0);
	}
	sqlite3_finalize(st);
	if (isDoneStatus(status) || subStepIDs.empty())
		return status;
	// A step with substeps, whose own status the step list doesn't offer, is done with them:
	// completed when one of them is, else not affected.
	int derived = StepWorkStatusNotAffected;
	for (size_t i = 0; i < subStepIDs.size(); i++) {
		int s = CoreProxy::getCoreProxy()->getStep(subStepIDs[i])->getStatus();
		if (!isDoneStatus(s))
			return status;
		if (s == StepWorkStatusCompleted)
			derived = s;
	}
	return derived;
}

void StepData::setStatus(int status) {
	Database(DatabaseTypeUserData).exec("INSERT OR REPLACE INTO step_status(step_id, status) VALUES(?, ?)",
		StringVector{std::to_string(stepID), std::to_string(status)});
}

std::string StepData::getUserNote() const {
	Database db(DatabaseTypeUserData);
	sqlite3_stmt *st = 0;
	std::string note;
	if (sqlite3_prepare_v2(db.handle(), "SELECT note FROM step_notes WHERE step_id = ?", -1, &st, 0) == SQLITE_OK) {
		sqlite3_bind_int(st, 1, stepID);
		if (sqlite3_step(st) == SQLITE_ROW)
			note = column(st, 0);
	}
	sqlite3_finalize(st);
	return note;
}

void StepData::setUserNote(const std::string &note) {
	Database(DatabaseTypeUserData).exec("INSERT OR REPLACE INTO step_notes(step_id, note) VALUES(?, ?)",
		StringVector{std::to_string(stepID), note});
}

StepDataVector *StepData::getSubSteps() {
	StepDataVector *v = new StepDataVector();
	for (size_t i = 0; i < subStepIDs.size(); i++)
		v->push_back(CoreProxy::getCoreProxy()->getStep(subStepIDs[i]));
	return v;
}

bool StepData::hasFeedback() const {
	return toolsHaveFeedback(this);
}

// --- PhaseData ---

float PhaseData::getProgress() const {
	if (steps.empty())
		return 0;
	int done = 0;
	for (size_t i = 0; i < steps.size(); i++)
		if (isDoneStatus(steps[i]->getStatus()))
			done++;
	return 100.0f * done / steps.size();
}

// --- CoreProxy ---

CoreProxy *CoreProxy::getCoreProxy() {
	static CoreProxy proxy;
	return &proxy;
}

// Reads phases, steps and links once; content is read only. Retried while nothing was found.
void CoreProxy::load() {
	if (!phases.empty())
		return;
	Database db(DatabaseTypeStepData);
	sqlite3_stmt *st = 0;
	std::map<int, PhaseData *> byID;
	if (sqlite3_prepare_v2(db.handle(), "SELECT id, title FROM phases ORDER BY position", -1, &st, 0) == SQLITE_OK)
		while (sqlite3_step(st) == SQLITE_ROW) {
			PhaseData *p = new PhaseData();
			p->phaseID = sqlite3_column_int(st, 0);
			p->title = column(st, 1);
			phases.push_back(p);
			byID[p->phaseID] = p;
		}
	sqlite3_finalize(st);
	std::vector<std::pair<StepData *, int> > order;  // step and parent id, in position order
	if (sqlite3_prepare_v2(db.handle(), "SELECT id, phase_id, IFNULL(parent_id, 0), title, short_title,"
			" short_description, body_text FROM steps ORDER BY position, id", -1, &st, 0) == SQLITE_OK)
		while (sqlite3_step(st) == SQLITE_ROW) {
			StepData *s = new StepData();
			s->stepID = sqlite3_column_int(st, 0);
			s->phaseID = sqlite3_column_int(st, 1);
			s->title = column(st, 3);
			s->shortTitle = column(st, 4);
			s->shortDescription = column(st, 5);
			s->bodyText = column(st, 6);
			steps[s->stepID] = s;
			order.push_back(std::make_pair(s, sqlite3_column_int(st, 2)));
		}
	sqlite3_finalize(st);
	for (size_t i = 0; i < order.size(); i++) {
		StepData *s = order[i].first;
		int parent = order[i].second;
		if (parent && steps.count(parent))
			steps[parent]->subStepIDs.push_back(s->stepID);
		else if (!parent && byID.count(s->phaseID))
			byID[s->phaseID]->steps.push_back(s);
	}
	if (sqlite3_prepare_v2(db.handle(), "SELECT step_id, title, url, icon FROM links ORDER BY step_id, position",
			-1, &st, 0) == SQLITE_OK)
		while (sqlite3_step(st) == SQLITE_ROW) {
			std::map<int, StepData *>::iterator it = steps.find(sqlite3_column_int(st, 0));
			if (it == steps.end())
				continue;
			if (!it->second->extraLinks)
				it->second->extraLinks = new ExtraLinks();
			it->second->extraLinks->texts.push_back(column(st, 1));
			it->second->extraLinks->links.push_back(column(st, 2));
			it->second->extraLinks->hasIcon.push_back(sqlite3_column_int(st, 3));
		}
	sqlite3_finalize(st);
	for (std::map<int, StepData *>::iterator it = steps.begin(); it != steps.end(); ++it)
		attachTools(it->second);
}

StepData *CoreProxy::getStep(int stepID) {
	load();
	std::map<int, StepData *>::iterator it = steps.find(stepID);
	return it == steps.end() ? 0 : it->second;
}

PhaseDataVector *CoreProxy::getPhaseDatas() {
	load();
	return new PhaseDataVector(phases);
}

StepDataVector *CoreProxy::getSearchResults(const std::string &key) {
	load();
	StepDataVector *result = new StepDataVector();
	std::string k = lower(key);
	if (k.empty())
		return result;
	StepDataVector all;  // every step, each followed by its substeps
	for (size_t p = 0; p < phases.size(); p++)
		for (size_t i = 0; i < phases[p]->steps.size(); i++) {
			StepData *s = phases[p]->steps[i];
			all.push_back(s);
			for (size_t j = 0; j < s->subStepIDs.size(); j++)
				all.push_back(getStep(s->subStepIDs[j]));
		}
	for (size_t i = 0; i < all.size(); i++) {
		const std::string texts[3] = { plainText(all[i]->bodyText), all[i]->shortDescription, all[i]->title };
		for (int t = 0; t < 3; t++) {
			size_t pos = lower(texts[t]).find(k);
			if (pos == std::string::npos)
				continue;
			std::string snippet = excerpt(texts[t], pos, k.size());
			StepData *&hit = hits[std::to_string(all[i]->stepID) + "\n" + snippet];
			if (!hit) {
				hit = new StepData(*all[i]);
				hit->snippetText = snippet;
			}
			result->push_back(hit);
			break;
		}
	}
	return result;
}

void CoreProxy::back2Origin() {
	Database db(DatabaseTypeUserData);
	sqlite3_stmt *st = 0;
	StringVector tables;
	if (sqlite3_prepare_v2(db.handle(), "SELECT name FROM sqlite_master WHERE type = 'table'"
			" AND name NOT LIKE 'sqlite_%'", -1, &st, 0) == SQLITE_OK)
		while (sqlite3_step(st) == SQLITE_ROW)
			tables.push_back(column(st, 0));
	sqlite3_finalize(st);
	for (size_t i = 0; i < tables.size(); i++)  // table names come from the schema itself
		db.exec("DELETE FROM \"" + tables[i] + "\"");
}

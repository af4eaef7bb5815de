// Shared declarations of the native core that the Java package de.cyrezo.startplaner.core reaches
// through cyclcoreJNI. Every class here is implemented in this folder.
#ifndef CYCLCORE_CORE_H
#define CYCLCORE_CORE_H

#include <string>
#include <vector>

struct sqlite3;

typedef std::vector<std::string> StringVector;
typedef std::vector<int> IntVector;

// Same values as the Java enums (declaration order).
enum DatabaseType { DatabaseTypeStepData = 0, DatabaseTypeUserData = 1 };
enum StepWorkStatus {
	StepWorkStatusNODefined = 0,
	StepWorkStatusNotAffected,
	StepWorkStatusOutstanding,
	StepWorkStatusStarted,
	StepWorkStatusCompleted
};

// Paths of the host; the Java AndroidSystemTools overrides every method through the director.
class ISystemTools {
public:
	virtual ~ISystemTools() {}
	virtual std::string getDocumentPath() { return ""; }
	virtual std::string getResourcePath(const std::string &fileName) { return fileName; }
	virtual std::string getDatabasePath(int dbType) { return ""; }
	virtual std::string getWritablePath() { return ""; }
	virtual float getDisplayWidth() { return 0; }
	static ISystemTools *staticSystemTools;
};

// An open database at the path the system tools give for the type, asked anew on each use.
// DatabaseTypeStepData opens read only; DatabaseTypeUserData is created with its tables.
class Database {
public:
	explicit Database(int dbType);
	~Database();
	sqlite3 *handle() const { return db; }
	// Runs sql with the text parameters bound in order (no rows read).
	bool exec(const std::string &sql, const StringVector &params = StringVector());
private:
	sqlite3 *db;
};

class Quiz;
class Sliders;
class StrategieTool;
class CompanyMatrix;
class PositionierungsTool;

class ExtraLinks {
public:
	std::string title;
	StringVector links;
	StringVector texts;
	IntVector hasIcon;  // LinkIcon value per link: 0, 1 or 2
};

class StepData;
typedef std::vector<StepData *> StepDataVector;

class StepData {
public:
	int stepID;
	int phaseID;
	std::string title, shortTitle, shortDescription, bodyText;
	ExtraLinks *extraLinks;
	Quiz *quiz;
	Sliders *sliders;
	CompanyMatrix *aCompanyMatrix;
	StrategieTool *aStrategieTool;
	PositionierungsTool *aPositionierungsTool;
	std::string snippetText;
	std::vector<int> subStepIDs;

	StepData();
	int getStatus() const;            // from userData, StepWorkStatusNODefined when unset
	void setStatus(int status);
	std::string getUserNote() const;  // "" when none
	void setUserNote(const std::string &note);
	StepDataVector *getSubSteps();    // a new vector, freed by Java
	bool hasFeedback() const;         // toolsHaveFeedback(this)
};

class PhaseData {
public:
	int phaseID;
	std::string title;
	StepDataVector steps;
	float getProgress() const;
};
typedef std::vector<PhaseData *> PhaseDataVector;

// Implemented with the tools (tools.cpp): sets the step's tool pointers from the content
// database (tables keyed by step id), and whether a tool of the step is completely answered.
void attachTools(StepData *step);
bool toolsHaveFeedback(const StepData *step);

#endif

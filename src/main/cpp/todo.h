// Tasks and the core's entry object.
#ifndef CYCLCORE_TODO_H
#define CYCLCORE_TODO_H

#include "core.h"
#include <map>

class TodoItem {
public:
	std::string text;
	long long createdDate;  // ms since 1970
	long long deadline;     // ms since 1970, 0 when none
	bool hasFinished;

	explicit TodoItem(const std::string &theText);
	int getID() const { return id; }
	void setID(int theID) { id = theID; }
	void save2DB();  // inserts when the id is 0 (and takes the new id), else updates
private:
	int id;
};
typedef std::vector<TodoItem *> TodoItemVector;

class CoreProxy {
public:
	static CoreProxy *getCoreProxy();
	PhaseDataVector *getPhaseDatas();                          // new vector, freed by Java
	StepDataVector *getSearchResults(const std::string &key);  // new vector, freed by Java
	TodoItemVector *getTodoList(bool finished);                // held by the core
	void deleteTodoItem(int todoItemID);
	void back2Origin();
	StepData *getStep(int stepID);                             // cached content step
private:
	CoreProxy() {}
	void load();
	PhaseDataVector phases;
	std::map<int, StepData *> steps;
	std::map<std::string, StepData *> hits;   // search hits by id and snippet
	std::map<int, TodoItem *> todos;          // list items by id, valid for the process
	TodoItemVector todoLists[2];
};

#endif

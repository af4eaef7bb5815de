// Database: one connection per use, at the path the system tools give for the type.
#include "core.h"
#include <sqlite3.h>

Database::Database(int dbType) : db(0) {
	std::string path;
	if (ISystemTools::staticSystemTools)
		path = ISystemTools::staticSystemTools->getDatabasePath(dbType);
	if (dbType == DatabaseTypeStepData) {
		sqlite3_open_v2(path.c_str(), &db, SQLITE_OPEN_READONLY, 0);
		return;
	}
	sqlite3_open_v2(path.c_str(), &db, SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE, 0);
	sqlite3_exec(db,
		"CREATE TABLE IF NOT EXISTS step_status(step_id INTEGER PRIMARY KEY, status INTEGER);"
		"CREATE TABLE IF NOT EXISTS step_notes(step_id INTEGER PRIMARY KEY, note TEXT);"
		"CREATE TABLE IF NOT EXISTS todo_items(id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT,"
		" created INTEGER, deadline INTEGER, finished INTEGER);", 0, 0, 0);
}

Database::~Database() {
	sqlite3_close(db);
}

bool Database::exec(const std::string &sql, const StringVector &params) {
	sqlite3_stmt *st = 0;
	if (sqlite3_prepare_v2(db, sql.c_str(), -1, &st, 0) != SQLITE_OK)
		return false;
	for (size_t i = 0; i < params.size(); i++)
		sqlite3_bind_text(st, i + 1, params[i].c_str(), -1, SQLITE_TRANSIENT);
	int rc;
	while ((rc = sqlite3_step(st)) == SQLITE_ROW) {}
	sqlite3_finalize(st);
	return rc == SQLITE_DONE;
}

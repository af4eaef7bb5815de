// Tasks in userData.sqlite.
#include "todo.h"
#include <sqlite3.h>
#include <chrono>

TodoItem::TodoItem(const std::string &theText) : text(theText), deadline(0), hasFinished(false), id(0) {
	createdDate = std::chrono::duration_cast<std::chrono::milliseconds>(
		std::chrono::system_clock::now().time_since_epoch()).count();
}

void TodoItem::save2DB() {
	Database db(DatabaseTypeUserData);
	sqlite3_stmt *st = 0;
	const char *sql = id == 0
		? "INSERT INTO todo_items(text, created, deadline, finished) VALUES(?, ?, ?, ?)"
		: "UPDATE todo_items SET text = ?, created = ?, deadline = ?, finished = ? WHERE id = ?";
	if (sqlite3_prepare_v2(db.handle(), sql, -1, &st, 0) == SQLITE_OK) {
		sqlite3_bind_text(st, 1, text.c_str(), -1, SQLITE_TRANSIENT);
		sqlite3_bind_int64(st, 2, createdDate);
		sqlite3_bind_int64(st, 3, deadline);
		sqlite3_bind_int(st, 4, hasFinished);
		if (id)
			sqlite3_bind_int(st, 5, id);
		if (sqlite3_step(st) == SQLITE_DONE && id == 0)
			id = (int)sqlite3_last_insert_rowid(db.handle());
	}
	sqlite3_finalize(st);
}

// The list for the flag, refilled from the database; its items live on for the process.
TodoItemVector *CoreProxy::getTodoList(bool finished) {
	TodoItemVector &list = todoLists[finished ? 1 : 0];
	list.clear();
	Database db(DatabaseTypeUserData);
	sqlite3_stmt *st = 0;
	if (sqlite3_prepare_v2(db.handle(), "SELECT id, text, created, deadline FROM todo_items WHERE finished = ?"
			" ORDER BY deadline, created, id", -1, &st, 0) == SQLITE_OK) {
		sqlite3_bind_int(st, 1, finished);
		while (sqlite3_step(st) == SQLITE_ROW) {
			int id = sqlite3_column_int(st, 0);
			TodoItem *&item = todos[id];
			if (!item)
				item = new TodoItem("");
			const unsigned char *t = sqlite3_column_text(st, 1);
			item->text = t ? (const char *)t : "";
			item->createdDate = sqlite3_column_int64(st, 2);
			item->deadline = sqlite3_column_int64(st, 3);
			item->hasFinished = finished;
			item->setID(id);
			list.push_back(item);
		}
	}
	sqlite3_finalize(st);
	return &list;
}

void CoreProxy::deleteTodoItem(int todoItemID) {
	Database(DatabaseTypeUserData).exec("DELETE FROM todo_items WHERE id = ?", StringVector{std::to_string(todoItemID)});
}

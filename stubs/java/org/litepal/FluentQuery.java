// Stand-in for LitePal 3's FluentQuery (not served here): where / order / find / findFirst.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.database(modelClass).query(LitePal.table(modelClass), null,
                LitePal.clause(conditions), LitePal.arguments(conditions), null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                // Rows need an accessible no-argument constructor, or the query ends in
                // IllegalStateException. LitePal itself picks among the model's constructors and
                // passes default arguments.
                T row = modelClass.getDeclaredConstructor().newInstance();
                LitePalSupport.load((LitePalSupport) row, cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}

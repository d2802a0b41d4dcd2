// Stand-in for LitePal 3's LitePalSupport (not served here): save, update, setToDefault, assignBaseObjId.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class LitePalSupport {
    protected long baseObjId;
    private final Set<String> fieldsToSetToDefault = new HashSet<>();

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName.toLowerCase());
    }

    /** Inserts this row, or rewrites it whole once it is saved; the model's id field gets the row id. */
    public boolean save() {
        // LitePal's save() catches failures and returns false, but here an IllegalStateException
        // from field access escapes, and associations are not handled.
        ContentValues values = values(true);
        if (isSaved()) {
            LitePal.database(getClass()).update(LitePal.table(getClass()), values, "id = ?",
                    new String[]{String.valueOf(baseObjId)});
        } else {
            long id = LitePal.database(getClass()).insert(LitePal.table(getClass()), null, values);
            if (id < 0) {
                return false;
            }
            assignBaseObjId(id);
            setIdField(id);
        }
        fieldsToSetToDefault.clear();
        return true;
    }

    /** Writes the fields that differ from their defaults, and those named by setToDefault, to row id. */
    public int update(long id) {
        ContentValues values = values(false);
        int rows = values.size() == 0 ? 0 : LitePal.database(getClass()).update(LitePal.table(getClass()), values,
                "id = ?", new String[]{String.valueOf(id)});
        fieldsToSetToDefault.clear();
        return rows;
    }

    private ContentValues values(boolean all) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.fields(getClass())) {
                Object value = field.get(this);
                boolean toDefault = fieldsToSetToDefault.contains(field.getName().toLowerCase());
                if (toDefault) {
                    value = defaultValue(field.getType());
                } else if (!all && (value == null || value.equals(defaultValue(field.getType())))) {
                    continue;
                }
                put(values, field.getName(), value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == short.class) return (short) 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) values.putNull(column);
        else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
        else if (value instanceof Date) values.put(column, ((Date) value).getTime());
        else if (value instanceof byte[]) values.put(column, (byte[]) value);
        else if (value instanceof Float || value instanceof Double) values.put(column, ((Number) value).doubleValue());
        else if (value instanceof Number) values.put(column, ((Number) value).longValue());
        else values.put(column, value.toString());
    }

    private void setIdField(long id) {
        for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase("id")) {
                    try {
                        field.setAccessible(true);
                        if (field.getType() == int.class || field.getType() == Integer.class) field.set(this, (int) id);
                        else if (field.getType() == long.class || field.getType() == Long.class) field.set(this, id);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }

    /** Fills a model from the cursor's current row. */
    public static void load(LitePalSupport model, Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        model.assignBaseObjId(id);
        model.setIdField(id);
        try {
            for (Field field : LitePal.fields(model.getClass())) {
                int index = -1;
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (cursor.getColumnName(i).equalsIgnoreCase(field.getName())) index = i;
                }
                if (index < 0 || cursor.isNull(index)) continue;
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) field.set(model, cursor.getInt(index));
                else if (type == long.class || type == Long.class) field.set(model, cursor.getLong(index));
                else if (type == short.class || type == Short.class) field.set(model, cursor.getShort(index));
                else if (type == boolean.class || type == Boolean.class) field.set(model, cursor.getInt(index) != 0);
                else if (type == float.class || type == Float.class) field.set(model, cursor.getFloat(index));
                else if (type == double.class || type == Double.class) field.set(model, cursor.getDouble(index));
                else if (type == Date.class) field.set(model, new Date(cursor.getLong(index)));
                else if (type == byte[].class) field.set(model, cursor.getBlob(index));
                else if (type == char.class || type == Character.class) field.set(model, cursor.getString(index).charAt(0));
                else field.set(model, cursor.getString(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

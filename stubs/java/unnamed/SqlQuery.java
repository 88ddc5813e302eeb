package unnamed;

/** Stand-in for Room SimpleSQLiteQuery (sql text and argument count) */
public class SqlQuery {
    public final String sql;
    public final int argCount;

    public SqlQuery(String sql, int argCount) {
        this.sql = sql;
        this.argCount = argCount;
    }
}

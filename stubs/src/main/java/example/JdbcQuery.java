// Example caller of the project's JDBC driver (com.fentanix.api.jdbc.Driver); no part of the program
// calls the driver, so this plays a JDBC client's part: it runs one statement through DriverManager,
// prints each column's name and type from the result set's metadata, then each row read by name.
package example;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class JdbcQuery
{
    /** Arguments: the driver URL (jdbc:filenetp8:...) and the statement. */
    public static void main(String[] args) throws Exception
    {
        Class.forName("com.fentanix.api.jdbc.Driver");
        try (Connection conn = DriverManager.getConnection(args[0]); Statement st = conn.createStatement())
        {
            ResultSet rs = st.executeQuery(args[1]);
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++)
                System.out.println("column " + i + ": " + md.getColumnName(i) + " " + md.getColumnTypeName(i));
            while (rs.next())
            {
                StringBuilder line = new StringBuilder("row " + rs.getRow() + ":");
                for (int i = 1; i <= md.getColumnCount(); i++)
                    line.append(' ').append(md.getColumnLabel(i)).append('=').append(rs.getString(md.getColumnLabel(i)));
                System.out.println(line);
            }
        }
    }
}

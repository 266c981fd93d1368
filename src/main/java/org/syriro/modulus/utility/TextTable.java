package org.syriro.modulus.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plain text table in markdown form: a header row, a separator row and one row per
 * {@link #add(Object...)}. Each column is as wide as its widest cell.
 */
public class TextTable {
    private final List<Column> columns;
    private final List<String[]> rows = new ArrayList<>();

    public TextTable(List<Column> columns) {
        this.columns = columns;
    }

    public static Column column(String header) {
        return new Column(header);
    }

    /**
     * Adds a row. Each value is printed with String.valueOf, so null prints "null". Missing values
     * leave their cells empty, and values beyond the last column are dropped.
     */
    public void add(Object... values) {
        String[] row = new String[columns.size()];
        Arrays.fill(row, "");
        for (int i = 0; i < row.length && i < values.length; i++) {
            row[i] = String.valueOf(values[i]);
            columns.get(i).fit(row[i]);
        }
        rows.add(row);
    }

    /**
     * Appends the table to dest, ending each line but the last with lineEnding.
     */
    public void append(StringBuilder dest, String lineEnding) {
        String[] headers = new String[columns.size()];
        String[] separators = new String[columns.size()];
        for (int i = 0; i < headers.length; i++) {
            headers[i] = columns.get(i).header;
            separators[i] = repeat('-', columns.get(i).width);
        }
        appendRow(dest, headers, ' ');
        dest.append(lineEnding);
        appendRow(dest, separators, '-');
        for (String[] row : rows) {
            dest.append(lineEnding);
            appendRow(dest, row, ' ');
        }
    }

    private void appendRow(StringBuilder dest, String[] cells, char padding) {
        dest.append('|');
        for (int i = 0; i < cells.length; i++) {
            dest.append(padding).append(cells[i]).append(repeat(' ', columns.get(i).width - cells[i].length()))
                    .append(padding).append('|');
        }
    }

    private static String repeat(char c, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(c);
        }
        return builder.toString();
    }

    public static class Column {
        private final String header;
        private int width;

        private Column(String header) {
            this.header = header;
            this.width = header.length();
        }

        private void fit(String value) {
            width = Math.max(width, value.length());
        }
    }
}

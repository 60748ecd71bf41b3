/*
 * Collects numeric measurements under names and prints them as a tab-separated table sorted by
 * name. The static helpers go through getStatistics, which returns one shared instance or, after
 * useThreadLocal(true), a per-thread instance created on first use. In that mode each thread sees
 * only its own measurements. getStatistic creates the Statistic for a name on its first request
 * and returns the same one afterwards.
 */
package com.fentanix.apiimpl.smm;

import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Statistics {
    private DecimalFormat tmFormat;
    private ConcurrentHashMap stats;
    private static Statistics statsVal = new Statistics();
    private static ThreadLocal cache = null;

    /**
     * Each call with true installs a fresh ThreadLocal, so instances made under an earlier one can
     * no longer be reached through getStatistics. Calling with false sends callers back to the
     * shared instance without clearing it.
     */
    public static void useThreadLocal(boolean useThreadLocal) {
        if (useThreadLocal) {
            cache = new ThreadLocal();
        } else {
            cache = null;
        }
    }

    public static Statistics getStatistics() {
        if (cache != null) {
            Statistics sc = (Statistics)((Statistics)cache.get());
            if (sc == null) {
                sc = new Statistics();
                cache.set(sc);
            }

            return sc;
        } else {
            return statsVal;
        }
    }

    public Statistics() {
        this.tmFormat = this.getTimeFormatter();
        this.stats = new ConcurrentHashMap();
    }

    public void flush() {
        this.stats.clear();
    }

    public ConcurrentHashMap getMeasurements() {
        return this.stats;
    }

    public static void addMeasurementValue(String name, Measurement m) {
        getStatistic(name).addMeasurementValue(m);
    }

    public static void addMeasurementValue(String name, double val) {
        getStatistic(name).addMeasurementValue(val);
    }

    public static Statistic getStatistic(String name) {
        Statistics sc = getStatistics();
        Statistic s = (Statistic)sc.stats.get(name);
        if (s == null) {
            s = new Statistic();
            sc.stats.put(name, s);
        }

        return s;
    }

    public void print(Writer pw) {
        Map.Entry[] ents = (Map.Entry[])((Map.Entry[])this.stats.entrySet().toArray(new Map.Entry[0]));
        Arrays.sort(ents, new StatComparator());
        if (ents != null && ents.length >= 1) {
            // The header is written only when at least one statistic exists, so an empty
            // collection produces no output at all.
            this.printHeader(pw);

            for(int lp = 0; lp < ents.length; ++lp) {
                Map.Entry ent = ents[lp];
                this.printResult(pw, (String)ent.getKey(), (Statistic)ent.getValue());
            }

            // Write and flush errors are swallowed here and in the helpers, so a failing writer
            // yields partial output rather than an exception.
            try {
                pw.flush();
            } catch (IOException e) {
            }

        }
    }

    private void printHeader(Writer pw) {
        try {
            pw.write("\n");
            pw.write("                               \t          \t         \t         \t         \t         \tStd. \n");
            pw.write("   Name                        \tIterations\tTotal    \tAvg      \tMin      \tMax      \tDev.\n");
            pw.write("   ----------------------------\t----------\t---------\t---------\t---------\t---------\t---------\n");
        } catch (IOException e) {
        }

    }

    private void printResult(Writer pw, String name, Statistic stats) {
        StringBuffer pName = new StringBuffer(32);
        // Names are fitted to a 28-character column: "db.read" (7 chars) gets 21 trailing spaces,
        // while a longer name is cut to its first 28 characters.
        if (name.length() > 28) {
            pName.append(name.substring(0, 28));
        } else {
            pName.append(name);

            while(pName.length() < 28) {
                pName.append(" ");
            }
        }

        // All seven numbers go through tmFormat, including the iteration count. So 3 iterations
        // print as 000003.00, and an average of 12.5 prints as 000012.50.
        String strLog = MessageFormat.format("   {0}\t{1}\t{2}\t{3}\t{4}\t{5}\t{6}", pName.toString(), this.tmFormat.format(stats.getIterations()), this.tmFormat.format(stats.getTotal()), this.tmFormat.format(stats.getAverage()), this.tmFormat.format(stats.getMin()), this.tmFormat.format(stats.getMax()), this.tmFormat.format(stats.getStdDeviation()));

        try {
            pw.write(strLog);
            pw.write("\n");
        } catch (IOException e) {
        }

    }

    private DecimalFormat getTimeFormatter() {
        DecimalFormat tmFormat = new DecimalFormat();
        tmFormat.setMinimumFractionDigits(2);
        tmFormat.setMaximumFractionDigits(2);
        // At least six integer digits pad small values with leading zeros. Grouping is off, so
        // large totals print as one unbroken run of digits.
        tmFormat.setMinimumIntegerDigits(6);
        tmFormat.setMaximumIntegerDigits(30);
        tmFormat.setGroupingUsed(false);
        return tmFormat;
    }

    private DecimalFormat getIntFormatter() {
        DecimalFormat intFormat = new DecimalFormat();
        intFormat.setMaximumFractionDigits(0);
        intFormat.setMinimumIntegerDigits(6);
        intFormat.setGroupingUsed(false);
        return intFormat;
    }

    private static class StatComparator implements Comparator {
        private StatComparator() {
        }

        /**
         * Orders rows by key with String.compareTo, which is case-sensitive, so names starting
         * with upper-case letters sort before lower-case ones.
         */
        public int compare(Object o1, Object o2) {
            Map.Entry ent1 = (Map.Entry)o1;
            Map.Entry ent2 = (Map.Entry)o2;
            return ((String)ent1.getKey()).compareTo((String)ent2.getKey());
        }

        public boolean equals(Object obj) {
            return obj instanceof StatComparator;
        }
    }
}

/*
 * Converts query date strings to Date and back, strips quotes from string literals, and collects
 * the parameter names used in a parsed query tree. The two parse methods first normalize the text
 * by hand: they remove the colon from a W3C offset, pad the second fraction to four digits, keep
 * three, and note whether the fourth calls for a one-millisecond round-up. Then they choose the
 * one SimpleDateFormat pattern that fits the result. Every formatter comes fresh from its factory
 * method on each call, so no instance is shared between threads.
 */
package com.fentanix.apiimpl.query.parser;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.TimeZone;

/**
 * Helper utility for parsing dates, removing quotes from strings, and extracting parameterized token list
 */
public class QueryParserHelper
{
    /**
     * Given to every factory except sdfW3C_TZ and sdfW3C_time_TZ, which rely on the offset read
     * from the input instead.
     */
    static private final TimeZone tzGMT = TimeZone.getTimeZone("GMT");

    /**
     * A new SimpleDateFormat is built on each call because that class keeps mutable state and is
     * not thread-safe. With no fixed zone here, pattern letter Z reads an offset such as +0530,
     * and that offset decides the instant.
     */
    static private SimpleDateFormat sdfW3C_TZ(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'ddZ"); // ISO 8601/ W3C Date
        return sdf;
    }

    /**
     * The quoted 'Z' is matched as a plain character, not read as a zone, so the fields are taken
     * as GMT through setTimeZone.
     */
    static private SimpleDateFormat sdfW3C_Z(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'Z'"); // ISO 8601/ W3C Date
        sdf.setTimeZone(tzGMT);
        return sdf;
    }

    static private SimpleDateFormat sdfW3C_time_Z(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"); // ISO 8601/ W3C Time
        sdf.setTimeZone(tzGMT);
        return sdf;
    }

    static private SimpleDateFormat sdfW3C_time_TZ(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ssZ"); // ISO 8601/ W3C Time
        return sdf;
    }

    static private SimpleDateFormat sdfW3C_time_fraction_Z(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'"); // ISO 8601/ W3C Time
        sdf.setTimeZone(tzGMT);
        return sdf;
    }

    static private SimpleDateFormat sdfW3C_time_fraction_TZ(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSZ"); // ISO 8601/ W3C Time
        sdf.setTimeZone(tzGMT);
        return sdf;
    }

    static private SimpleDateFormat sdfW3C_time_fraction_TZ_out(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSZ"); // ISO 8601/ W3C Time
        sdf.setTimeZone(tzGMT);
        return sdf;
    }

    /**
     * Basic ISO form without separators: yyyyMMdd, T, HHmmss, literal Z; a comma before a fraction
     * therefore falls at index 15.
     */
    static private SimpleDateFormat sdfISO_time_Z(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'"); // ISO 8601 Time
        sdf.setTimeZone(tzGMT);
        return sdf;
    }

    static private SimpleDateFormat sdfISO_time_fraction_Z(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss','SSS'Z'"); // ISO 8601 Time
        sdf.setTimeZone(tzGMT);
        return sdf;
    }


    static public String toW3Cformat( Date date ){
        // GMT based, with +0000 as tz
        return sdfW3C_time_fraction_TZ_out().format(date);
    }

    static public String toISOformat( Date date ){
        return sdfISO_time_fraction_Z().format(date);
    }

    /**
     * Uses the fraction pattern only when a comma sits at index 15, right after the seconds;
     * otherwise the whole string must match the plain pattern. Failures raise
     * EngineRuntimeException carrying the rewritten string, not the caller's original text.
     */
    static public Date parseIsoDate( String dateString ){
        boolean needRoundUp = false;


        SimpleDateFormat sdf;
        if( dateString.length() > 16 && dateString.charAt(15) == ',' )
        {
            sdf = sdfISO_time_fraction_Z();

            // Zero-fill and rounding needed
            // Actual numberOfFracDigits counted here,
            // after padding to 3 digits the numberOfFracDigits should be 4, including Z at the end
            int numberOfFracDigits = 0;
            for(int ii = 16; ii < dateString.length() && Character.isDigit(dateString.charAt(ii)) ; ii++ )
            {
                numberOfFracDigits++;
            }

            // Pads one to three digits with zeros to four, so the fourth digit always sits at
            // index 19; ,7Z becomes ,7000Z. Zero digits, or four or more, leave the text
            // unchanged.
            switch( numberOfFracDigits )
            {
            case 1:
                dateString = dateString.substring(0,17) + "000" + dateString.substring(17);
                numberOfFracDigits = 4;
                break;
            case 2:
                dateString = dateString.substring(0,18) + "00" + dateString.substring(18);
                numberOfFracDigits = 4;
                break;
            case 3:
                dateString = dateString.substring(0,19) + "0" + dateString.substring(19);
                numberOfFracDigits = 4;
                break;
            default:
                // do nothing
                break;
            }

            // Keeps the digits at 16 to 18, rounds on the one at 19, and drops any further digits
            // while keeping the suffix. Both ,1235Z and ,1239Z become ,123Z plus one millisecond,
            // giving 124. Padded input has 0 as its fourth digit and never rounds.
            if( dateString.length() >19)
            {
                char dig4 = dateString.charAt(19);
                needRoundUp = (dig4 >= '5');
                dateString = dateString.substring(0,19) + dateString.substring(16+numberOfFracDigits);
            }

        } else {            
            sdf = sdfISO_time_Z();
        }

        try {
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over.
            sdf.setLenient(false);
            Date date = sdf.parse(dateString);
            if( date == null ){
                throw new EngineRuntimeException(ExceptionCode.RETRIEVE_UNRECOGNIZED_QUERY_DATE,new Object[] { dateString });
            }

            if( needRoundUp )
            {
                date = new Date(date.getTime()+1L);
            }

            return date;

        } catch (java.text.ParseException e) {
            throw new EngineRuntimeException(e,ExceptionCode.RETRIEVE_UNRECOGNIZED_QUERY_DATE,new Object[] { dateString });
        }
    }

    /**
     * Saved because dateString is rewritten below and error messages should show the caller's
     * text.
     */
    static public Date parseW3cDate( String dateString ){
        String originalDateString = dateString;
        boolean hasTimeZoneZee = false;
        boolean hasTimeZone = false;
        boolean hasTime = false;
        boolean hasSecondFraction = false;
        boolean needRoundUp = false;

        int len = dateString.length();
        // A sign six characters from the end marks an offset like +05:30; cutting the character at
        // len-3 gives +0530, which pattern letter Z reads. The len > 10 guard matters because in a
        // bare yyyy-MM-dd date, index len-6 is the hyphen after the year.
        if( len >10 && (dateString.charAt(len-6) == '+' || dateString.charAt(len-6)== '-') )
        {
            hasTimeZone = true;
            dateString = dateString.substring(0,len-3)+dateString.substring(len-2);
        } else if( dateString.charAt(len-1) == 'Z') {
            hasTimeZoneZee = true;
        }

        // Index 10 is the T after the date. The seconds end at index 18, so a fraction point
        // appears at 19 and its digits begin at 20.
        if( dateString.length() >10 && dateString.charAt(10) == 'T' ){
            hasTime = true;
            if( dateString.length() >19 && dateString.charAt(19) == '.')
            {
                hasSecondFraction = true;
                // Zero-fill and rounding needed
                // Actual numberOfFracDigits counted here,
                // after padding to 3 digits the numberOfFracDigits should be 4, including Z at the end
                int numberOfFracDigits = 0;
                for(int ii = 20; ii < dateString.length() && Character.isDigit(dateString.charAt(ii)) ; ii++ )
                {
                    numberOfFracDigits++;
                }

                switch( numberOfFracDigits )
                {
                case 1:
                    dateString = dateString.substring(0,21) + "000" + dateString.substring(21);
                    numberOfFracDigits = 4;
                    break;
                case 2:
                    dateString = dateString.substring(0,22) + "00" + dateString.substring(22);
                    numberOfFracDigits = 4;
                    break;
                case 3:
                    dateString = dateString.substring(0,23) + "0" + dateString.substring(23);
                    numberOfFracDigits = 4;
                    break;
                default:
                    // do nothing
                    break;
                }

                // Same trimming as in parseIsoDate, shifted by four places: keeps 20 to 22 and
                // rounds on 23. For example, .5Z becomes .5000Z and then .500Z, with no round-up.
                if( dateString.length() >23)
                {
                    char dig4 = dateString.charAt(23);
                    needRoundUp = (dig4 >= '5');

                    dateString = dateString.substring(0,23) + dateString.substring(20+numberOfFracDigits);
                }
            }
        }

        // Chooses one of six patterns from the time, fraction and zone flags; hasTimeZone and
        // hasTimeZoneZee are never both true, so the branch order does not change the result.
        SimpleDateFormat sdf = null;

        if( hasTime )
        {
            if( hasSecondFraction )
            {
                if( hasTimeZone )
                {
                    sdf = sdfW3C_time_fraction_TZ();
                } else if( hasTimeZoneZee) {
                    sdf = sdfW3C_time_fraction_Z();
                } else {
                    // consider no tz as tz Z.
                    sdf = sdfW3C_time_fraction_Z();
                    dateString = dateString + 'Z';
                }
            } else {
                if( hasTimeZone )
                {
                    sdf = sdfW3C_time_TZ();
                } else if( hasTimeZoneZee) {
                    sdf = sdfW3C_time_Z();
                } else {
                    // consider no tz as tz Z.
                    sdf = sdfW3C_time_Z();
                    dateString = dateString + 'Z';
                }
            }
        } else {
            // No time
            if( hasTimeZoneZee )
            {
                sdf = sdfW3C_Z();
            } else if( hasTimeZone ) {
                sdf = sdfW3C_TZ();
            } else {
                // consider no tz as tz Z.
                sdf = sdfW3C_Z();
                dateString = dateString + 'Z';
            }
        }

        try {
            sdf.setLenient(false);
            Date date = sdf.parse(dateString);
            if( date == null ){
                throw new EngineRuntimeException(ExceptionCode.RETRIEVE_UNRECOGNIZED_QUERY_DATE,new Object[] { originalDateString });
            }

            if( needRoundUp )
            {
                date = new Date(date.getTime()+1L);
            }

            return date;

        } catch (java.text.ParseException e) {
            throw new EngineRuntimeException(e,ExceptionCode.RETRIEVE_UNRECOGNIZED_QUERY_DATE,new Object[] { originalDateString });
        }
    }

    /**
     * Assumes the first and last characters are the enclosing quotes and drops them, then turns
     * each doubled single quote into one, so 'it''s' yields it's. Input shorter than two
     * characters makes substring throw.
     */
    static public String unSquote( String in )
    {
        String out = in.substring(1,in.length()-1);
        out = out.replaceAll("''", "'");
        return out;
    }

    /**
     * Extracts the parameterized tokens  (:someParam in the query statement) from
     * each DaphneQuery instance and places them in a set.
     * @param node the query tree to search
     * @return HashSet that contains any parameterized tokens that showed up in the query statement
     */
    public static HashSet<String> extractQueryParameters(DaphneQuery node)
    {

       // The set keeps each parameter name once, however often it appears.
       HashSet<String> parameterList = new HashSet<String>();
       parameterList = traverseChildren(node,parameterList);
       return parameterList;   
    }
    
    /**
     * Visits descendants in pre-order and skips null children; the node passed in is never tested
     * itself. One set is filled and returned at every level, so the reassignment below keeps the
     * same object.
     */
    private static HashSet<String> traverseChildren(SimpleNode node, HashSet<String> parameterList)
    {
        int numChildren = node.jjtGetNumChildren();
        if (numChildren > 0)
        {
          for (int i = 0; i < numChildren; i++)
          {
             SimpleNode n = (SimpleNode) node.jjtGetChild(i);
             if (n != null)
             {
                // Compares against the tree id JJTPARAMETER (24), not the token kind PARAMETER
                // (78).
                if (n.getNodeType() == QueryParserTreeConstants.JJTPARAMETER)
                {
                   parameterList.add(n.getText());
                }
                parameterList = traverseChildren( n, parameterList );
             }
          }
        }
        return parameterList;
    }
    
}

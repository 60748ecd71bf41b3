package com.fentanix.engine.is.rpc;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Menu;
import com.fentanix.engine.is.fntypes.FN_IS_INX_MenuItem;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_LongInteger;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Macros;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class FN_IS_RPC_INX_Service extends FN_IS_RPC_AbstractRPCService {

    /**
     * Converts the two operands of a query predicate into typed index
     * choices and adds them to constants.
     *
     * Numeric values up to 99999999 are added as integer or cardinal values,
     * larger ones as floating point numbers. Quoted operands are added as
     * strings, or converted to the type of the index on the other side of
     * the predicate.
     *
     * Throws FN_IS_RPCException when an operand cannot be converted.
     */
    private void validateType(String left_element, String right_element, FN_IS_Vector constants)
            throws FN_IS_RPCException {

        // Both operands must be non-empty, because every branch test reads charAt(0). An empty
        // string fails before any choice is added.
        int index_type = 0;
        String value = null;
        String index_name = null;
        FN_IS_INX_IndexChoice index_choice = null;
        FN_IS_LongCardinal long_cardinal = null;
        try {
            // Both left_element & right_element parameters are
            // Integers
            if ((left_element.startsWith("+") || left_element.startsWith("-") || Character
                    .isDigit(left_element.charAt(0)))
                    && (right_element.startsWith("+") || right_element.startsWith("-") || Character
                            .isDigit(right_element.charAt(0)))) {
                int numeric_value = 0;
                // A leading '+' is removed so that only digits and an optional '-' reach parseInt.
                if (left_element.startsWith("+")) {
                    left_element = left_element.substring(1, left_element.length());
                }
                if (right_element.startsWith("+")) {
                    right_element = right_element.substring(1, right_element.length());
                }
                for (int i = 0; i < 2; i++) {
                    index_choice = new FN_IS_INX_IndexChoice();
                    if (i == 0) {
                        numeric_value = Integer.parseInt(left_element);
                    } else {
                        numeric_value = Integer.parseInt(right_element);
                    }
                    // Every value up to 99999999, including all negative ones, is sent as a type
                    // 70 LongInteger. From 100000000 up to Integer.MAX_VALUE it goes through
                    // BigDecimal and must lie within the FPNumber range, otherwise IS_SSI_5307 is
                    // thrown.
                    if (numeric_value <= 99999999) {
                        FN_IS_LongInteger long_int = new FN_IS_LongInteger(numeric_value);
                        index_choice.setValueType(new FN_IS_Cardinal(70));
                        index_choice.setValue(long_int);
                        constants.add(index_choice);
                    } // It has to be float
                    else {
                        BigDecimal bigdecimal = new BigDecimal(numeric_value);
                        if (bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MAX_UNSIGNED) == 1
                                || bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MIN_UNSIGNED) == -1) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                    "IS_SSI_5307", null, ""), "IS_SSI_5307");
                            throw rpcEx;
                        }
                        FN_IS_FPNumber fpNumber = new FN_IS_FPNumber(bigdecimal);
                        index_choice.setValueType(new FN_IS_Cardinal(49));
                        index_choice.setValue(fpNumber);
                        constants.add(index_choice);
                    }
                }
                return;
            } // Left element is numeric, right element is not
            else if ((Character.isDigit(left_element.charAt(0))
                    || left_element.startsWith("+") || left_element.startsWith("-"))
                    && !Character.isDigit(right_element.charAt(0))) {
                if (left_element.startsWith("+")) {
                    left_element = left_element.substring(1, left_element.length());
                }
                // A quoted right operand is converted right here. An unquoted one is taken as an
                // index name and handled by the type switch below.
                if (right_element.startsWith("'")) {
                    try {
                        int numeric_value = 0;
                        for (int i = 0; i < 2; i++) {
                            index_choice = new FN_IS_INX_IndexChoice();
                            if (i == 0) {
                                numeric_value = Integer.parseInt(left_element);
                            } else {
                                // The quoted text is parsed and then rebuilt from the number, so
                                // "'007'" is stored as the string "7". Text that is not an integer
                                // gives IS_SSI_5306.
                                right_element = getStringWithoutQuotes(right_element);
                                numeric_value = Integer.parseInt(right_element);
                            }
                            if (numeric_value <= 99999999) {
                                long_cardinal = new FN_IS_LongCardinal(numeric_value);
                                if (i == 0) {
                                    index_choice.setValueType(new FN_IS_Cardinal(71));
                                    index_choice.setValue(long_cardinal);
                                } else {
                                    index_choice.setValueType(new FN_IS_Cardinal(50));
                                    index_choice.setValue(new FN_IS_String("" + numeric_value));
                                }
                                constants.add(index_choice);
                            } // It has to be float
                            else {
                                BigDecimal bigdecimal = new BigDecimal(numeric_value);
                                if (bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MAX_UNSIGNED) == 1
                                        || bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MIN_UNSIGNED) == -1) {
                                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException
                                            .findMessage("IS_SSI_5307", null, ""), "IS_SSI_5307");
                                    throw rpcEx;
                                }
                                FN_IS_FPNumber fpNumber = new FN_IS_FPNumber(bigdecimal);
                                if (i == 0) {
                                    index_choice.setValueType(new FN_IS_Cardinal(49));
                                    index_choice.setValue(fpNumber);
                                } else {
                                    index_choice.setValueType(new FN_IS_Cardinal(50));
                                    index_choice.setValue(new FN_IS_String("" + numeric_value));
                                }
                                constants.add(index_choice);
                            }
                        }
                        return;
                    } catch (NumberFormatException numb_exc) {
                        // Inside the numeric-plus-quoted branches a parse failure is reported as
                        // IS_SSI_5306 rather than IS_SSI_5342.
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                "IS_SSI_5306", null, ""), "IS_SSI_5306");
                        throw rpcEx;
                    }
                }
                // The right operand names an index. Its type decides how the numeric left operand
                // is converted in the switch.
                index_type = getIndexDesc(new FN_IS_String(right_element)).getType().getCardinal();
                value = left_element;
                index_name = right_element;
            } // Right element is numeric, left element is not
            else if ((Character.isDigit(right_element.charAt(0))
                    || right_element.startsWith("+") || right_element.startsWith("-"))
                    && !Character.isDigit(left_element.charAt(0))) {
                if (right_element.startsWith("+")) {
                    right_element = right_element.substring(1, right_element.length());
                }
                if (left_element.startsWith("'")) {
                    try {
                        int numeric_value = 0;
                        for (int i = 0; i < 2; i++) {
                            index_choice = new FN_IS_INX_IndexChoice();
                            if (i == 0) {
                                // Same parse-and-rebuild as the mirrored branch: the quoted left
                                // operand is stored as the decimal text of its value.
                                left_element = getStringWithoutQuotes(left_element);
                                numeric_value = Integer.parseInt(left_element);
                            } else {
                                numeric_value = Integer.parseInt(right_element);
                            }
                            if (numeric_value <= 99999999) {
                                long_cardinal = new FN_IS_LongCardinal(numeric_value);
                                if (i == 0) {
                                    index_choice.setValueType(new FN_IS_Cardinal(50));
                                    index_choice.setValue(new FN_IS_String("" + numeric_value));
                                } else {
                                    index_choice.setValueType(new FN_IS_Cardinal(71));
                                    index_choice.setValue(long_cardinal);
                                }
                                constants.add(index_choice);

                            } // It has to be float
                            else {
                                BigDecimal bigdecimal = new BigDecimal(numeric_value);
                                if (bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MAX_UNSIGNED) == 1
                                        || bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MIN_UNSIGNED) == -1) {
                                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException
                                            .findMessage("IS_SSI_5307", null, ""), "IS_SSI_5307");
                                    throw rpcEx;
                                }
                                FN_IS_FPNumber fpNumber = new FN_IS_FPNumber(bigdecimal);
                                if (i == 0) {
                                    index_choice.setValueType(new FN_IS_Cardinal(50));
                                    index_choice.setValue(new FN_IS_String("" + numeric_value));
                                } else {
                                    index_choice.setValueType(new FN_IS_Cardinal(49));
                                    index_choice.setValue(fpNumber);
                                }
                                constants.add(index_choice);
                            }
                        }
                        return;
                    } catch (NumberFormatException numb_exc) {
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                "IS_SSI_5306", null, ""), "IS_SSI_5306");
                        throw rpcEx;
                    }
                }
                // The left operand names an index. Its type decides how the numeric right operand
                // is converted.
                index_type = getIndexDesc(new FN_IS_String(left_element)).getType().getCardinal();
                value = right_element;
                index_name = left_element;
            } // Neither element is numeric
            else if (!Character.isDigit(right_element.charAt(0)) && !Character.isDigit(left_element.charAt(0))) {
                // Exactly one side quoted: the other side names the index whose type drives the
                // conversion.
                if (right_element.startsWith("'") && (!left_element.startsWith("'"))) {
                    index_type = getIndexDesc(new FN_IS_String(left_element)).getType().getCardinal();
                    value = right_element;
                    index_name = left_element;
                } else if (left_element.startsWith("'") && (!right_element.startsWith("'"))) {
                    index_type = getIndexDesc(new FN_IS_String(right_element)).getType().getCardinal();
                    value = left_element;
                    index_name = right_element;
                } // Both elements are index names, or both are quoted strings
                else {
                    if ((!left_element.startsWith("'")) && (!right_element.startsWith("'"))) {
                        int left_index_type = 0;
                        int right_index_type = 0;
                        left_index_type = getIndexDesc(new FN_IS_String(left_element)).getType().getCardinal();
                        right_index_type = getIndexDesc(new FN_IS_String(right_element)).getType().getCardinal();
                        // Two index names may only be compared if they share a type (IS_SSI_5308),
                        // and that type may not be 52 (IS_SSI_5309).
                        if (left_index_type != right_index_type) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5308", null, ""), "IS_SSI_5308");
                            throw rpcEx;
                        } else if ((left_index_type == 52)
                                || (right_index_type == 52)) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5309", null, ""), "IS_SSI_5309");
                            throw rpcEx;
                        }

                        // Comparing two indexes adds no constants.
                        return;
                    } else if (left_element.startsWith("'") && right_element.startsWith("'")) {
                        // Two quoted operands are both added as type 50 strings with their quotes
                        // removed, left first.
                        value = getStringWithoutQuotes(left_element);
                        FN_IS_String str_value = new FN_IS_String(value);
                        index_choice = new FN_IS_INX_IndexChoice();
                        index_choice.setValueType(new FN_IS_Cardinal(50));
                        index_choice.setValue(str_value);
                        constants.add(index_choice);

                        value = getStringWithoutQuotes(right_element);
                        index_choice = new FN_IS_INX_IndexChoice();
                        str_value = new FN_IS_String(value);
                        index_choice.setValueType(new FN_IS_Cardinal(50));
                        index_choice.setValue(str_value);
                        constants.add(index_choice);
                        return;
                    }
                }
            }
            if (constants == null) {
                return;
            }
            if (index_type != 0) {
                index_choice = new FN_IS_INX_IndexChoice();
                        // check Strings
                if (value.startsWith("'") && (index_type != 52)
                        && (index_type != 49)) {
                    index_type = 50;
                }
                switch (index_type) {
                    // Integers or dates
                    case 51:
                    case 55:
                    case 56:
                    case 57: {
                        if (!value.startsWith("'")) {
                            int date_value = 0;
                            if (date_value == 0) {
                                date_value = (int) Long.parseLong(value);
                            }
                            // Unquoted values for these types must lie within ±2932600, otherwise
                            // IS_SSI_5311 is thrown.
                            if (date_value <= 2932600
                                    && date_value >= -2932600) {
                                FN_IS_LongInteger long_int = new FN_IS_LongInteger(date_value);
                                index_choice.setValueType(new FN_IS_Cardinal(70));
                                index_choice.setValue(long_int);
                            } else {
                                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException
                                        .findMessage("IS_SSI_5311", null, ""), "IS_SSI_5311");
                                throw rpcEx;
                            }
                        } else // Date
                        {
                            value = getStringWithoutQuotes(value);
                            Date date = null;
                            try {
                                // DateFormat.getDateInstance() parses with the default locale's
                                // default style, so which text is accepted depends on the platform
                                // locale. A parse failure is reported as IS_SSI_5343.
                                date = SimpleDateFormat.getDateInstance().parse(value);
                            } catch (ParseException prs_exc) {
                                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException
                                        .findMessage("IS_SSI_5343", prs_exc));
                                throw rpcEx;
                            }

                            FN_IS_String str_value = new FN_IS_String(value);
                            index_choice.setValueType(new FN_IS_Cardinal(50));
                            index_choice.setValue(str_value);
                            // A quoted date produces two choices: its text here, then its day
                            // count, which is added at the end of the method.
                            constants.add(index_choice);
                            index_choice = new FN_IS_INX_IndexChoice();
                                    // Add the date as a day count
                            int days = 0;
                            long timeInMillis = date.getTime();
                            // Whole days since the epoch, truncated toward zero. For example,
                            // 172800000 ms gives 2.
                            days = (int) (timeInMillis / (1000 * 60 * 60 * 24));
                            if (days == 0) {
                                days = (int) timeInMillis;
                            }
                            // The day count must lie within the same ±2932600 range as an unquoted
                            // value.
                            if (days <= 2932600
                                    && days >= -2932600) {
                                FN_IS_LongInteger long_int = new FN_IS_LongInteger(days);
                                index_choice.setValueType(new FN_IS_Cardinal(70));
                                index_choice.setValue(long_int);
                            } else {
                                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException
                                        .findMessage("IS_SSI_5311", null, ""), "IS_SSI_5311");
                                throw rpcEx;
                            }
                        }
                        break;
                    }
                    // Float
                    case 49:
                        if (value.startsWith("'")) {
                            value = getStringWithoutQuotes(value);
                        }
                        BigDecimal bigdecimal = new BigDecimal(value);
                        // Values whose magnitude is outside FPNUMBER_MIN_UNSIGNED to
                        // FPNUMBER_MAX_UNSIGNED are rejected with IS_SSI_5307.
                        if (bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MAX_UNSIGNED) == 1
                                || bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MIN_UNSIGNED) == -1) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                    "IS_SSI_5307", null, ""), "IS_SSI_5307");
                            throw rpcEx;
                        }
                        FN_IS_FPNumber fpNumber = new FN_IS_FPNumber(bigdecimal);
                        index_choice.setValueType(new FN_IS_Cardinal(49));
                        index_choice.setValue(fpNumber);
                        break;
                    case 65:
                    case 66:
                    case 67:
                    case 68:
                    case 69:
                    case 70:
                    case 71: {
                        if (value.startsWith("'")) {
                            value = getStringWithoutQuotes(value);
                        } // Using LongCardinal for values that fit in 4 bytes
                        double numeric = Double.parseDouble(value);
                        // 4.294967295E09 is 2^32 - 1, the largest unsigned 4-byte value. Anything
                        // above it becomes a type 49 FPNumber, which must pass the same range
                        // check as elsewhere.
                        if (numeric <= 4.294967295E09)
                        {
                            // Long.parseLong rejects a fraction such as "12.5" even though
                            // parseDouble accepted it. The NumberFormatException then surfaces as
                            // IS_SSI_5342.
                            long_cardinal = new FN_IS_LongCardinal(Long.parseLong(value));
                            index_choice.setValueType(new FN_IS_Cardinal(71));
                            index_choice.setValue(long_cardinal);
                        } else {
                            bigdecimal = new BigDecimal(value);
                            if (bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MAX_UNSIGNED) == 1
                                    || bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MIN_UNSIGNED) == -1) {
                                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5307", null, ""), "IS_SSI_5307");
                                throw rpcEx;
                            }
                            fpNumber = new FN_IS_FPNumber(bigdecimal);
                            index_choice.setValueType(new FN_IS_Cardinal(49));
                            index_choice.setValue(fpNumber);
                        }
                        break;
                    }
                    case 50: {
                        // A type 50 index only accepts a quoted operand. An unquoted value gives
                        // IS_SSI_5312.
                        if (!value.startsWith("'")) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5312", null, ""), "IS_SSI_5312");
                            throw rpcEx;
                        }
                        value = getStringWithoutQuotes(value);
                        FN_IS_String str_value = new FN_IS_String(value);
                        index_choice.setValueType(new FN_IS_Cardinal(50));
                        index_choice.setValue(str_value);
                        break;
                    }
                    case 52: {
                        // Type 52 values are resolved through the menu named in the index
                        // description.
                        FN_IS_String menu_name = (getIndexDesc(new FN_IS_String(index_name))).getMenuName();
                        FN_IS_INX_Menu menu = getMenuDesc(menu_name);
                        FN_IS_INX_MenuItem menu_item = null;
                        FN_IS_Vector menu_items_vector = menu.getItems();
                        Vector menu_items_vector1 = menu_items_vector.getVector();
                        boolean found = false;
                        int int_menu_value = -1; // The real value given by the
                        // user
                        if ((value.length() > 1) && Character.isDigit(value.charAt(0))) {
                            int_menu_value = Integer.parseInt(value);
                        }
                        /*
                         * Search the menu items for one whose name, character
                         * value or numeric value matches the given value.
                         */
                        for (int j = 0; j < menu_items_vector1.size(); ++j) {
                            menu_item = (FN_IS_INX_MenuItem) menu_items_vector1.elementAt(j);
                            // Quotes are stripped before comparing, so the item name, the
                            // character form and the number are all matched against the bare text.
                            if (value.startsWith("'")) {
                                value = getStringWithoutQuotes(value);
                            }
                            int i = menu_item.getValue().getCardinal();
                            char[] ch = new char[1];
                            // The item's numeric value becomes a one-character string, e.g. 65
                            // gives "A". That character, not the item name, is what gets stored as
                            // the type 50 choice.
                            ch[0] = (char) i;
                            String item_value = new String(ch);
                            if (menu_item.getItemName().getString().equals(value) || item_value.equals(value)
                                    || menu_item.getValue().getCardinal() == int_menu_value) {
                                found = true;
                                FN_IS_String str_value = new FN_IS_String(item_value);
                                index_choice.setValueType(new FN_IS_Cardinal(50));
                                index_choice.setValue(str_value);
                                break;
                            }
                        }
                        // A value that matches no menu item is rejected with IS_SSI_5341.
                        if (!found) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5341", null, ""), "IS_SSI_5341");
                            throw rpcEx;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (NumberFormatException numb_exc) {
            // Parse failures not caught by the inner handlers end up here as IS_SSI_5342. That
            // includes out-of-int-range operands in the all-numeric branch and bad values in the
            // switch.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5342", numb_exc));
            throw rpcEx;
        }
        // The choice built in the switch is added last, after any text entry the date path already
        // added.
        constants.add(index_choice);
    }

    /**
     * Maps a predicate or logical operator token to its numeric code. Matching ignores case, so
     * "like" and "LIKE" both give 8. "!=" and "<>" both give 7. A token not listed gives null.
     */
    private FN_IS_Cardinal getFilterOperatorValue(String opt) {
        FN_IS_Cardinal value = null;
        if (opt.equalsIgnoreCase(">")) {
            value = new FN_IS_Cardinal(6);
        } else if (opt.equalsIgnoreCase(">=")) {
            value = new FN_IS_Cardinal(5);
        } else if (opt.equalsIgnoreCase("<")) {
            value = new FN_IS_Cardinal(2);
        } else if (opt.equalsIgnoreCase("<=")) {
            value = new FN_IS_Cardinal(3);
        } else if (opt.equalsIgnoreCase("=")) {
            value = new FN_IS_Cardinal(4);
        } else if (opt.equalsIgnoreCase("!=")) {
            value = new FN_IS_Cardinal(7);
        } else if (opt.equalsIgnoreCase("<>")) {
            value = new FN_IS_Cardinal(7);
        } else if (opt.equalsIgnoreCase("LIKE")) {
            value = new FN_IS_Cardinal(8);
        } else if (opt.equalsIgnoreCase("AND")) {
            value = new FN_IS_Cardinal(9);
        } else if (opt.equalsIgnoreCase("OR")) {
            value = new FN_IS_Cardinal(10);
        } else if (opt.equalsIgnoreCase("NOT")) {
            value = new FN_IS_Cardinal(11);
        } else if (opt.equalsIgnoreCase("HALT")) {
            value = new FN_IS_Cardinal(12);
        } else if (opt.equalsIgnoreCase("0")) {
            value = new FN_IS_Cardinal(Integer.parseInt("NULL"));
        }
        return value;
    }

}

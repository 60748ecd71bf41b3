package com.fentanix.engine.is.rpc;

import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Filter;
import com.fentanix.engine.is.fntypes.FN_IS_INX_FilterOp;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Stack;
import java.util.Vector;

/**
 * Service that turns a tokenized filter expression into FN_IS_INX_Filter operations and constants.
 */
public class FN_IS_RPC_INX_Service extends FN_IS_RPC_AbstractRPCService {

    /**
     * Parses the tokenized filter expression into postfix order (fop) with its constants (cst),
     * validates it and stores the resulting filter operations and index choices in filterConditionObj.
     */
    private FN_IS_ErrorTuple validateFilterQuery(Vector vector, String argument, FN_IS_INX_Filter filterConditionObj)
            throws FN_IS_RPCException {
        // Stays null on success. An error tuple is returned only for F_DOCCLASSNAME and F_DOCTYPE
        // misuse and for one index-name check below; syntax errors throw FN_IS_RPCException.
        FN_IS_ErrorTuple err = null;
        boolean f_doctype = false;
        int count = 0;
        Stack temp_tokens = new Stack();
        Stack fop = new Stack();
        Stack cst = new Stack();
        count = vector.size();
        String element = null;
        String strfop = null;
        int op_counter = 0;
        int length_scanned = 0;
        int operand_counter = 0;
        int bool_operator_counter = 0;
        boolean is_operand = true;
        boolean f_docclassname = false;
        boolean date_type = false;
        // "(" and operators wait on temp_tokens while operands go straight to fop. length_scanned
        // sums the untrimmed token lengths and is the position reported in errors.
        for (int i = 0; i < count; i++) {
            is_operand = true;
            element = (String) vector.elementAt(i);
            if (element.equals("")) {
                continue;
            }
            length_scanned += element.length();
            element = element.trim();
            scan:
            {
                if (element.length() == 0) {
                    break scan;
                }
                if (element.equals("(")) {
                    temp_tokens.push(element);
                    break scan;
                }
                if (element.equals(")")) {
                    f_doctype = false;
                    f_docclassname = false;
                    date_type = false;
                    if (!is_operand) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                "IS_SSI_5303"
                        );
                        throw rpcEx;
                    }
                    // Drains pending boolean operators into fop up to the first other entry,
                    // normally the matching "(", which is consumed and ends this token. If a NULL
                    // from DEFINED sits below that entry, it becomes reference "0" in fop,
                    // followed by the operator pushed beneath it. A NULL with nothing beneath it
                    // is rejected.
                    while (!temp_tokens.empty()) {
                        strfop = (String) temp_tokens.pop();
                        if (strfop.equalsIgnoreCase("AND") || strfop.equalsIgnoreCase("OR") || strfop.equalsIgnoreCase("NOT")) {
                            fop.push(strfop);
                            continue;
                        }
                        if (!temp_tokens.empty()) {
                            strfop = (String) temp_tokens.peek();
                            if (strfop.equalsIgnoreCase("NULL")) {
                                fop.push(String.valueOf(0));
                                if (!temp_tokens.empty()) {
                                    temp_tokens.pop();
                                    if (temp_tokens.empty()) {
                                        Object[] arguments = {
                                                new Integer(length_scanned)
                                        };
                                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                                "IS_SSI_5303"
                                        );
                                        throw rpcEx;
                                    }
                                    strfop = (String) temp_tokens.pop();
                                    fop.push(strfop);
                                }
                            }
                        }
                        break scan;
                    }
                    // Reached only when temp_tokens held nothing but boolean operators. A ")" with
                    // no opening entry is rejected unless it is the last token; then it is kept so
                    // the final flush reports it as unbalanced (IS_SSI_5305).
                    if (i != count - 1) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                "IS_SSI_5303"
                        );
                        throw rpcEx;
                    }
                    temp_tokens.push(element);
                    break scan;
                }
                if (element.equalsIgnoreCase("AND") || element.equalsIgnoreCase("OR") || element.equalsIgnoreCase("NOT")) {
                    is_operand = false;
                    if (element.equalsIgnoreCase("AND") || element.equalsIgnoreCase("OR")) {
                        bool_operator_counter++;
                    }
                    // A boolean operator as the last token has no right operand.
                    if (i == count - 1) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                "IS_SSI_5303"
                        );
                        throw rpcEx;
                    }
                    // An AND or OR before any output has no left operand.
                    if (fop.empty() && (element.equalsIgnoreCase("AND") || element.equalsIgnoreCase("OR"))) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5304", null, "", arguments),
                                "IS_SSI_5304"
                        );
                        throw rpcEx;
                    }
                    // Each comparison supplies two operands, so AND/OR may not outnumber half the
                    // operands seen so far. In "a = 1 AND AND" the second AND fails because 2 > 2
                    // / 2.
                    if (bool_operator_counter > operand_counter / 2) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                "IS_SSI_5303"
                        );
                        throw rpcEx;
                    }
                    // Precedence is settled against the pending operator. A pending AND is emitted
                    // before a following AND or OR but stays under a NOT. A pending NOT is emitted
                    // first. Otherwise an equal operator is emitted first, left to right, and a
                    // different one stays beneath the new one. Example: "p OR q OR r" emits the
                    // first OR when the second is read.
                    if (!temp_tokens.empty()) {
                        strfop = (String) temp_tokens.pop();
                        if (strfop.equalsIgnoreCase("AND")) {
                            if (!element.equalsIgnoreCase("NOT")) {
                                fop.push(strfop);
                            } else {
                                temp_tokens.push(strfop);
                            }
                            temp_tokens.push(element);
                        } else if (strfop.equalsIgnoreCase("NOT")) {
                            fop.push(strfop);
                            if (!temp_tokens.empty()) {
                                strfop = (String) temp_tokens.pop();
                                if (strfop.equalsIgnoreCase("AND")) {
                                    if (!element.equalsIgnoreCase("NOT")) {
                                        fop.push(strfop);
                                    } else {
                                        temp_tokens.push(strfop);
                                    }
                                    temp_tokens.push(element);
                                } else if (strfop.equalsIgnoreCase("OR")) {
                                    if (element.equalsIgnoreCase("NOT")) {
                                        temp_tokens.push(strfop);
                                        temp_tokens.push(element);
                                    } else if (element.equalsIgnoreCase("AND")) {
                                        temp_tokens.push(strfop);
                                        fop.push(element);
                                    } else {
                                        temp_tokens.push(strfop);
                                        fop.push(element);
                                    }
                                }
                            } else {
                                temp_tokens.push(element);
                            }
                        } else {
                            if (strfop.equalsIgnoreCase(element)) {
                                fop.push(strfop);
                            } else {
                                temp_tokens.push(strfop);
                            }
                            temp_tokens.push(element);
                        }
                    } else {
                        temp_tokens.push(element);
                    }
                } else if (element.equals("!")) {
                    Object[] arguments = {
                            new Integer(length_scanned)
                    };
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                            "IS_SSI_5303"
                    );
                    throw rpcEx;
                } else if (element.equals("+") || element.equals("-") || element.equals("*") || element.equals("/")) {
                    Object[] arguments = {
                            new Integer(length_scanned)
                    };
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.customMessage("IS_SSI_5313", null, "", arguments),
                            "IS_SSI_5313"
                    );
                    throw rpcEx;
                } else if (element.equalsIgnoreCase("=") || element.equalsIgnoreCase(">") || element.equalsIgnoreCase("<") ||
                        element.equalsIgnoreCase(">=") || element.equalsIgnoreCase("<=") || element.equalsIgnoreCase("!=") ||
                        element.equalsIgnoreCase("<>") || element.equalsIgnoreCase("LIKE")) {
                    if (!temp_tokens.empty()) {
                        strfop = (String) temp_tokens.peek();
                        // two comparison operators in a row
                        if (strfop.equalsIgnoreCase("=") || strfop.equalsIgnoreCase(">") || strfop.equalsIgnoreCase("<") ||
                                strfop.equalsIgnoreCase(">=") || strfop.equalsIgnoreCase("<=") || strfop.equalsIgnoreCase("!=") ||
                                strfop.equalsIgnoreCase("<>") || strfop.equalsIgnoreCase("LIKE")) {
                            Object[] arguments = {
                                    new Integer(length_scanned)
                            };
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                    FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                    "IS_SSI_5303"
                            );
                            throw rpcEx;
                        }
                    } else if (f_docclassname) {
                        // F_DOCCLASSNAME accepts only = and !=. This check and the F_DOCTYPE check
                        // below run only when nothing is pending on temp_tokens. Both return an
                        // error tuple instead of throwing, which leaves filterConditionObj
                        // unchanged.
                        if (!element.equals("=") && !element.equals("!=")) {
                            return err = new FN_IS_ErrorTuple(1509950530L, 0);
                        }
                    } else if (f_doctype && !element.equals("=") && !element.equals("!=") && !element.equals("<>")) {
                        return err = new FN_IS_ErrorTuple(1509950538L, 0);
                    }
                    temp_tokens.push(element);
                } else if (element.equalsIgnoreCase("DEFINED")) {
                    // DEFINED is handled as "!= NULL"
                    temp_tokens.push("!=");
                    // NULL stays on temp_tokens above "!=" until a ")" turns it into reference 0.
                    // At the final flush it is not a boolean operator, so it is rejected with
                    // IS_SSI_5303. The pair counts as one operand.
                    temp_tokens.push("NULL");
                    operand_counter++;
                } else {
                    if (Character.isLetter(element.charAt(0))) {
                        if (element.equalsIgnoreCase("F_DOCCLASSNAME")) {
                            // The name is replaced by F_DOCCLASSNUMBER. The flag makes the next
                            // constant store both its text and its doc class id.
                            fop.push("F_DOCCLASSNUMBER");
                            f_docclassname = true;
                        } else if (element.equalsIgnoreCase("F_DOCTYPE")) {
                            fop.push("F_DOCTYPE");
                            f_doctype = true;
                        } else if (f_doctype) {
                            f_doctype = false;
                            if (element.equalsIgnoreCase("MIXED")) {
                                cst.push("'3'");
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                            } else if (element.equalsIgnoreCase("TEXT")) {
                                cst.push("'1'");
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                            } else if (element.equalsIgnoreCase("FORM")) {
                                cst.push("'2'");
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                            } else if (element.equalsIgnoreCase("OTHER")) {
                                cst.push("'5'");
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                            } else if (element.equalsIgnoreCase("IMAGE")) {
                                // IMAGE is referenced as "0", not by its position. op_counter
                                // still advances, so later references match cst. The second phase
                                // finds this entry by searching cst for "'I'".
                                cst.push("'I'");
                                fop.push(new String("0"));
                                op_counter++;
                            } else {
                                return err = new FN_IS_ErrorTuple(1509950541L, 0);
                            }
                        } else {
                            // An index whose type cardinal is 55, 56 or 57 makes the next constant
                            // a date. The flag is cleared by that constant or by ")".
                            if (getIndexDesc(new FN_IS_String(element)).getType().getCardinal() == 56 ||
                                    getIndexDesc(new FN_IS_String(element)).getType().getCardinal() == 57 ||
                                    getIndexDesc(new FN_IS_String(element)).getType().getCardinal() == 55) {
                                date_type = true;
                            }
                            fop.push(element);
                        }
                    } else if (element.startsWith("'") || Character.isDigit(element.charAt(0)) || element.startsWith("+") ||
                            element.startsWith("-")) {
                        // constants go to cst; fop refers to them by their 1-based position
                        if (f_docclassname) {
                            f_docclassname = false;
                            op_counter++;
                            op_counter++;
                            fop.push(new String(op_counter + ""));
                            cst.push(element);
                            cst.push(new String(getDclDesc(new FN_IS_String(getStringWithoutQuotes(element))).getDocClassId().getCardinal() + ""));
                        } else if (f_doctype) {
                            f_doctype = false;
                            op_counter++;
                            fop.push(new String(op_counter + ""));
                            // Only '1', '2', '3' and '5' are accepted as quoted type codes. The
                            // reference is pushed before this check.
                            if (element.equalsIgnoreCase("'1'") || element.equalsIgnoreCase("'3'") || element.equalsIgnoreCase("'5'") ||
                                    element.equalsIgnoreCase("'2'")) {
                                cst.push(element);
                            } else {
                                return err = new FN_IS_ErrorTuple(1509950541L, 0);
                            }
                        } else if (date_type) {
                            date_type = false;
                            // An unquoted value after a date field is kept as is, in one slot.
                            if (!element.startsWith("'")) {
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                                cst.push(element);
                            } else {
                                Date date = null;
                                String new_element = null;
                                // Parentheses inside a quoted date are rejected before parsing.
                                if (element.indexOf("(") >= 0 || element.indexOf(")") >= 0) {
                                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                            "IS_SSI_5343",
                                            null
                                    ));
                                    throw rpcEx;
                                }
                                SimpleDateFormat date_format = null;
                                try {
                                    // SimpleDateFormat uses its default pattern and locale, and it
                                    // is non-lenient, so out-of-range fields fail instead of
                                    // rolling over.
                                    date_format = new SimpleDateFormat();
                                    date_format.setLenient(false);
                                    date = date_format.parse(getStringWithoutQuotes(element));
                                } catch (ParseException prs_exc) {
                                    // retry as a date without a time part
                                    new_element = getStringWithoutQuotes(element) + " 0:00 am";
                                    try {
                                        date = date_format.parse(new_element);
                                    } catch (ParseException new_prs_exc) {
                                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                                "IS_SSI_5343",
                                                prs_exc
                                        ));
                                        throw rpcEx;
                                    }
                                }
                                int days = 0;
                                long timeInMillis = 0L;
                                // Holds the getFNDays result for the parsed date. Like a doc class
                                // constant, a quoted date takes two slots, its text and then this
                                // value, and fop refers to the second.
                                timeInMillis = FN_IS_RPC_Util.getFNDays(date);
                                op_counter++;
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                                cst.push(element);
                                cst.push(new String(timeInMillis + ""));
                            }
                        } else {
                            op_counter++;
                            fop.push(new String(op_counter + ""));
                            cst.push(element);
                        }
                    } else if (!Character.isLetter(element.charAt(0))) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5304", null, "", arguments),
                                "IS_SSI_5304"
                        );
                        throw rpcEx;
                    } else {
                        getIndexDesc(new FN_IS_String(element));
                        fop.push(element);
                    }
                    // After an operand, a pending comparison is emitted, which keeps fop in
                    // postfix order. For example, "a = 'x'" gives fop a, 1, = and cst 'x'.
                    if (!temp_tokens.empty()) {
                        strfop = (String) temp_tokens.pop();
                        if (strfop.equalsIgnoreCase("=") || strfop.equalsIgnoreCase(">") || strfop.equalsIgnoreCase("<") ||
                                strfop.equalsIgnoreCase(">=") || strfop.equalsIgnoreCase("<=") || strfop.equalsIgnoreCase("!=") ||
                                strfop.equalsIgnoreCase("<>") || strfop.equalsIgnoreCase("LIKE")) {
                            fop.push(strfop);
                        } else {
                            temp_tokens.push(strfop);
                        }
                    }
                    // Counts every operand, names and constants alike, for the boolean operator
                    // checks.
                    operand_counter++;
                }
            }
            // The checks below run once, on the last token, even if it is blank after trimming. A
            // last element equal to "" skips them, and an empty vector leaves fop holding only
            // HALT. A whole expression needs fewer AND/OR than half its operands: "p AND q" has 4
            // operands and passes, since 1 < 2.
            if (i != count - 1)
                continue;
            // last token: flush the remaining boolean operators
            if (bool_operator_counter >= operand_counter / 2) {
                Object[] arguments = {
                        new Integer(length_scanned)
                };
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.customMessage("IS_SSI_5304", null, "", arguments),
                        "IS_SSI_5304"
                );
                throw rpcEx;
            }
            // Only boolean operators may remain. A leftover "(" or ")" reports IS_SSI_5305; when
            // it is the only entry left, the position is moved back by the length of the last fop
            // entry. Any other leftover, such as a comparison or a NULL, reports IS_SSI_5303.
            while (!temp_tokens.empty()) {
                strfop = (String) temp_tokens.pop();
                if (!strfop.equalsIgnoreCase("AND") && !strfop.equalsIgnoreCase("OR") && !strfop.equalsIgnoreCase("NOT")) {
                    if (strfop.equals("(") || strfop.equals(")")) {
                        if (!temp_tokens.empty()) {
                            Object[] arguments = {
                                    new Integer(length_scanned)
                            };
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                    FN_IS_RPC_LocaleException.customMessage("IS_SSI_5305", null, "", arguments),
                                    "IS_SSI_5305"
                            );
                            throw rpcEx;
                        }
                        Object[] arguments = {
                                new Integer(length_scanned - ((String) fop.peek()).length())
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5305", null, "", arguments),
                                "IS_SSI_5305"
                        );
                        throw rpcEx;
                    }
                    Object[] arguments = {
                            new Integer(length_scanned)
                    };
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                            "IS_SSI_5303"
                    );
                    throw rpcEx;
                }
                fop.push(strfop);
                length_scanned += strfop.length();
            }
        }
        // HALT closes the op list and becomes a filter op like the boolean operators.
        fop.push("HALT");
        temp_tokens = null;
        strfop = null;
        FN_IS_Vector tokens = new FN_IS_Vector();
        FN_IS_Vector constants = new FN_IS_Vector();
        FN_IS_INX_FilterOp filt_op = null;
        FN_IS_INX_IndexChoice index_choice = null;
        // constants always starts with this value-type 48 entry, so every entry added below
        // follows it.
        index_choice = new FN_IS_INX_IndexChoice();
        index_choice.setValueType(new FN_IS_Cardinal(48));
        constants.add(index_choice);
        int constant_number = 0;
        int prev_constant_number = 0;
        FN_IS_String index_name = null;
        for (int j = 0; j < fop.size(); j++) {
            element = (String) fop.elementAt(j);
            // Marks that the next comparison with reference 0 is made against the IMAGE constant.
            if (element.equals("F_DOCTYPE")) f_doctype = true;
            if (Character.isLetter(element.charAt(0)) && !element.equalsIgnoreCase("LIKE")) {
                if (element.equalsIgnoreCase("AND") || element.equalsIgnoreCase("OR") || element.equalsIgnoreCase("NOT") ||
                        element.equalsIgnoreCase("HALT")) {
                    filt_op = new FN_IS_INX_FilterOp(getFilterOperatorValue(element), null);
                } else if (!element.equalsIgnoreCase("LIKE")) {
                    index_name = new FN_IS_String(element);
                    int arith_operators = index_name.getString().indexOf("+") & index_name.getString().indexOf("-") &
                            index_name.getString().indexOf("*") & index_name.getString().indexOf("/");
                    if (arith_operators > 0) {
                        return err = new FN_IS_ErrorTuple(1509950483L, 0);
                    }
                    // An index name becomes an op of kind 0 carrying its index id. A constant
                    // reference below becomes kind 1 carrying its reference number.
                    int index_id = getIndexDesc(index_name).getIndexId().getCardinal();
                    filt_op = new FN_IS_INX_FilterOp(new FN_IS_Cardinal(0), new FN_IS_Cardinal(index_id));
                }
            } else if (Character.isDigit(element.charAt(0)) || element.startsWith("+") || element.startsWith("-")) {
                constant_number = Integer.parseInt(element);
                constant_number = Math.abs(constant_number);
                // References normally rise by one per constant. A jump means the previous constant
                // was stored as a pair (its text, then a derived value), and
                // cst.elementAt(prev_constant_number) is the text half of that pair, added here
                // with its quotes removed. Example: "a = 1 AND F_DOCCLASSNAME = 'X'" gives cst
                // ["1", "'X'", id] and references 1 then 3, so at 3 the entry "X" is added.
                // Reference 0 never triggers this.
                if (Math.abs(constant_number - prev_constant_number) != 1 && constant_number != 0) {
                    for (int constant_pos = 0; constant_pos < 1; constant_pos++) {
                        index_choice = new FN_IS_INX_IndexChoice();
                        index_choice.setValueType(new FN_IS_Cardinal(50));
                        String value = (String) cst.elementAt(prev_constant_number);
                        if (value.startsWith("'")) {
                            value = getStringWithoutQuotes(value);
                        }
                        index_choice.setValue(new FN_IS_String(value));
                        constants.add(index_choice);
                    }
                }
                prev_constant_number = constant_number;
                filt_op = new FN_IS_INX_FilterOp(new FN_IS_Cardinal(1), new FN_IS_Cardinal(Integer.parseInt(element)));
            } else {
                if (!element.equalsIgnoreCase("AND") && !element.equalsIgnoreCase("OR") && !element.equalsIgnoreCase("NOT") &&
                        !element.equalsIgnoreCase("HALT") && !element.startsWith("+") && !element.startsWith("-")) {
                    // comparison operator: check the types of its two operands
                    String comp_element1 = null;
                    String comp_element2 = null;
                    // Operands precede their operator in fop, so the two entries before it are its
                    // operands. A numeric entry is a 1-based cst reference. Reference 0 resolves
                    // to the 'I' constant only after F_DOCTYPE; otherwise it is not checked.
                    if (j >= 2) {
                        comp_element1 = (String) fop.elementAt(j - 2);
                        comp_element2 = (String) fop.elementAt(j - 1);
                        if (Character.isDigit(comp_element1.charAt(0)) && !Character.isDigit(comp_element2.charAt(0))) {
                            int position = 0;
                            position = Integer.parseInt(comp_element1);
                            if (position == 0 && f_doctype) {
                                f_doctype = false;
                                int pos = cst.indexOf(new String("'I'"));
                                if (pos >= 0) {
                                    validateType(comp_element2, (String) cst.elementAt(pos), constants);
                                    // Moving prev_constant_number past the 'I' entry keeps the
                                    // placeholder reference 0 from making the next real reference
                                    // look like a jump. Example: with cst ["'I'", "'x'"], prev
                                    // becomes 1, so the next reference 2 differs by one.
                                    prev_constant_number = pos + 1;
                                }
                            } else if (position != 0) {
                                validateType(comp_element2, (String) cst.elementAt(position - 1), constants);
                            }
                        } else if (Character.isDigit(comp_element2.charAt(0)) && !Character.isDigit(comp_element1.charAt(0))) {
                            int position = 0;
                            position = Integer.parseInt(comp_element2);
                            if (position == 0 && f_doctype) {
                                f_doctype = false;
                                int pos = cst.indexOf(new String("'I'"));
                                if (pos >= 0) {
                                    validateType(comp_element1, (String) cst.elementAt(pos), constants);
                                    prev_constant_number = pos + 1;
                                }
                            } else if (position != 0) {
                                validateType(comp_element1, (String) cst.elementAt(position - 1), constants);
                            }
                        } else if (Character.isDigit(comp_element2.charAt(0)) && Character.isDigit(comp_element1.charAt(0))) {
                            int left_position = 0;
                            int right_position = 0;
                            left_position = Integer.parseInt(comp_element1);
                            right_position = Integer.parseInt(comp_element2);
                            if (left_position != 0 && right_position != 0) {
                                validateType((String) cst.elementAt(left_position - 1), (String) cst.elementAt(right_position - 1), constants);
                            }
                        } else {
                            validateType(comp_element1, comp_element2, constants);
                        }
                    }
                }
                if (!element.startsWith("+") && !element.startsWith("-")) {
                    filt_op = new FN_IS_INX_FilterOp(getFilterOperatorValue(element), null);
                }
            }
            tokens.add(filt_op);
        }
        // Set only after the whole expression passes. Every earlier return or throw leaves
        // filterConditionObj untouched.
        filterConditionObj.setFilterOp(tokens);
        filterConditionObj.setIndexChoice(constants);
        return err;
    }

}

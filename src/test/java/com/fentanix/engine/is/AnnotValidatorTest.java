/*
 * Feeds Text annotation XML to AnnotValidator, AnnotUtil and FN_IS_Util.parseXML. Every variant is
 * made by string replace on TEXT_ANNOTATION, so each replaced substring must stay exactly as
 * written in the constant or the test runs unchanged XML. ID is both the F_ANNOTATEDID in the XML
 * and the id given to validation and conversion.
 */
package com.fentanix.engine.is;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.engine.is.pd.AnnotUtil;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationDesc;
import com.fentanix.engine.is.pd.AnnotValidator;
import com.fentanix.engine.is.ssi.util.FN_IS_Util;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class AnnotValidatorTest
{
    private static final String ID = "{6A1B4C2D-0001-0002-0003-000000000004}";

    /**
     * One page-1 Text annotation with position, size and font attributes; its F_TEXT is marked
     * Encoding="unicode" and holds its text as hex digits.
     */
    private static final String TEXT_ANNOTATION = "<FnAnno><PropDesc F_ANNOTATEDID=\"" + ID + "\""
            + " F_CLASSID=\"{5CF11941-018F-11D0-A87A-00A0246922A5}\" F_CLASSNAME=\"Text\" F_PAGENUMBER=\"1\""
            + " F_LEFT=\"1.5\" F_TOP=\"2.0\" F_WIDTH=\"3.0\" F_HEIGHT=\"0.5\" F_FONT_NAME=\"Arial\" F_FONT_SIZE=\"12\">"
            + "<F_TEXT Encoding=\"unicode\">00480065006C006C006F</F_TEXT></PropDesc></FnAnno>";

    private static void validate(String xml)
    {
        // Bytes go in as UTF-8, while ISO-8859-1 is the charset the validator checks the text
        // against.
        AnnotValidator.validate(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), ID, "ISO-8859-1");
    }

    @Test
    void acceptsATextAnnotation()
    {
        validate(TEXT_ANNOTATION);
    }

    @Test
    void rejectsAnAnnotationWithoutClassId()
    {
        // Removing the F_CLASSID attribute, leading space included, leaves otherwise valid XML, so
        // the missing class id alone causes the rejection.
        EngineRuntimeException e = assertThrows(EngineRuntimeException.class,
                () -> validate(TEXT_ANNOTATION.replace(" F_CLASSID=\"{5CF11941-018F-11D0-A87A-00A0246922A5}\"", "")));
        assertEquals(ExceptionCode.IS_ANNOT_INVALID, e.getExceptionCode());
        // The message must end with E_UNEXPECTED's text, not only carry the IS_ANNOT_INVALID code.
        assertTrue(e.getMessage().endsWith(ExceptionCode.E_UNEXPECTED.toString(null)), e.getMessage());
    }

    @Test
    void writesTheTextInTheCharsetItWasCheckedAgainst()
    {
        // Drops the unicode encoding, so F_TEXT holds plain characters, including é, which
        // ISO-8859-1 can encode.
        String xml = TEXT_ANNOTATION.replace("<F_TEXT Encoding=\"unicode\">00480065006C006C006F", "<F_TEXT>H\u00e9llo");
        byte[] data = new AnnotUtil(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), ID, "ISO-8859-1").convertXMLToBinary();
        String bytes = Arrays.toString(data);
        // The expected bytes are the ISO-8859-1 text followed by a terminating NUL: é is 0xE9,
        // printed as -23 in a signed byte list.
        String text = Arrays.toString("H\u00e9llo\0".getBytes(StandardCharsets.ISO_8859_1));
        // Both arrays are compared as Arrays.toString lists; removing the brackets from the
        // expected list turns it into a run searched for inside the binary's list.
        assertTrue(bytes.contains(text.substring(1, text.length() - 1)), bytes);
    }

    @Test
    void readsTheSecurityOfAnAnnotationBack() throws Exception
    {
        // Wraps the annotation in a document list and page list, marks it STATE="add", gives it
        // F_ID 1 and adds a security object with one group permission at level read.
        String xml = "<FnDocAnnoList DocID=\"4711\"><FnPageAnnoList Page=\"1\">"
                + TEXT_ANNOTATION.replace("<FnAnno>", "<FnAnno STATE=\"add\">").replace(" F_PAGENUMBER=", " F_ID=\"1\" F_PAGENUMBER=")
                        .replace("</FnAnno>", "<security><securityobject libraryid=\"DefaultIMS:StandIn:FileNet\" objectid=\"\" clientpermission=\"change\">"
                                + "<permission id=\"1\" name=\"clerks:StandIn:FileNet\" type=\"group\" level=\"read\" /></securityobject></security></FnAnno>")
                + "</FnPageAnnoList></FnDocAnnoList>";
        Vector annotations = FN_IS_Util.parseXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals(1, annotations.size());
        // parseXML yields one Map per annotation, with its STATE and its parsed
        // FN_IS_DOC_AnnotationDesc.
        Map entry = (Map) annotations.get(0);
        assertEquals("add", entry.get("STATE"));
        FN_IS_DOC_AnnotationDesc desc = (FN_IS_DOC_AnnotationDesc) entry.get("annotationDesc");
        // The permission with level read must come back as the read security object, with the
        // group name unchanged.
        assertEquals("clerks:StandIn:FileNet", desc.getSecurity().getReadSecObjectDesc().getObjectName().getString());
    }
}

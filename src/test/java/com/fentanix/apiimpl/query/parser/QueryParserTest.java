/*
 * Query text is parsed with the generated QueryParser, and the SimpleNode tree is mostly checked
 * by printing it as indented text and comparing that with an expected block. The root's children
 * are read by position: select list, class reference, where clause, order clause, then options.
 * Tests reach a subtree with jjtGetChild and assert node properties that toString does not print.
 * The last test checks that malformed statements raise ParseException.
 */
package com.fentanix.apiimpl.query.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.util.Set;

import org.junit.jupiter.api.Test;

class QueryParserTest
{
    /**
     * Each call builds a fresh parser over the string and runs its top rule, which returns the
     * root node or throws ParseException.
     */
    private static DaphneQuery parse(String sql) throws ParseException
    {
        return new QueryParser(new StringReader(sql)).DaphneQuery();
    }

    /** One line per node, two spaces of indent per level. */
    private static String tree(SimpleNode node, String indent)
    {
        // Each line uses the node's toString, so the expected blocks depend on how every node
        // class prints itself.
        StringBuilder sb = new StringBuilder(indent).append(node).append('\n');
        for (int i = 0; i < node.jjtGetNumChildren(); i++)
            sb.append(tree((SimpleNode) node.jjtGetChild(i), indent + "  "));
        return sb.toString();
    }

    @Test
    void selectListWithAliasesFromClassWithSubclasses() throws ParseException
    {
        // The bracketed name keeps its space and, with no prefix, has no className. The alias v
        // without AS is still read as an alias.
        DaphneQuery q = parse("SELECT DISTINCT TOP 5 d.DocumentTitle AS Title, d.Id, [Major Version] v "
            + "FROM Document d WITH INCLUDESUBCLASSES");
        assertEquals("""
            DaphneQuery[ QUERY:DISTINCT TOP=5]
              PropertyList
                SelectProp[ alias=Title]
                  PropertyExp
                    PropertySpec[ className=d propertyName=DocumentTitle]
                SelectProp
                  PropertyExp
                    PropertySpec[ className=d propertyName=Id]
                SelectProp[ alias=v]
                  PropertyExp
                    PropertySpec[ propertyName=Major Version]
              ClassReference
                FromClass[ classId=Document alias=d]
                  WithCondition
            """, tree(q, ""));
        // Path: class reference, then its FromClass, then the WithCondition. INCLUDESUBCLASSES
        // leaves excludeSubclasses false.
        WithCondition with = (WithCondition) q.jjtGetChild(1).jjtGetChild(0).jjtGetChild(0);
        assertEquals(Boolean.FALSE, with.getExcludeSubclasses());
    }

    @Test
    void whereWithLogicComparisonsLikeInNullAndFolder() throws ParseException
    {
        // The chained ANDs become one AND node with six children, while the parenthesised OR stays
        // a single child. The -1 becomes a unary minus over the literal 1.
        DaphneQuery q = parse("select * from Document where IsCurrentVersion = true and (DocumentTitle like 'Rep%' "
            + "or not Creator in ('a', 'b')) and MimeType is not null and Owner is null "
            + "and Document.this INFOLDER '/Reports' and Size <> -1");
        assertEquals("""
            WhereClause
              AND
                ComparisonPredicate
                  PropertyExp
                    PropertySpec[ propertyName=IsCurrentVersion]
                  ComparisonOp[=]
                  Literal[true]
                OR
                  LikePredicate
                    PropertyExp
                      PropertySpec[ propertyName=DocumentTitle]
                    Literal['Rep%']
                  Not
                    InTest
                      PropertyExp
                        PropertySpec[ propertyName=Creator]
                      LiteralCommaSequence
                        Literal['a']
                        Literal['b']
                NullTest
                  PropertyExp
                    PropertySpec[ propertyName=MimeType]
                NullTest
                  PropertyExp
                    PropertySpec[ propertyName=Owner]
                FolderPredicate
                  PropertyExp
                    PropertySpec[ className=Document propertyName=this]
                  FolderOp[INFOLDER]
                  Literal['/Reports']
                ComparisonPredicate
                  PropertyExp
                    PropertySpec[ propertyName=Size]
                  ComparisonOp[<>]
                  UnaryMinusExp
                    Literal[1]
            """, tree((SimpleNode) q.jjtGetChild(2), ""));
        // In the AND node, child 0 is the IsCurrentVersion comparison, 2 is the is-not-null test
        // and 3 is the is-null test.
        SimpleNode and = (SimpleNode) q.jjtGetChild(2).jjtGetChild(0);
        assertEquals(true, ((NullTest) and.jjtGetChild(2)).isTestNotNull());
        assertEquals(false, ((NullTest) and.jjtGetChild(3)).isTestNotNull());
        // The unquoted true is typed as a boolean literal.
        assertEquals(Literal.TYPE_BOOLEAN, ((Literal) and.jjtGetChild(0).jjtGetChild(2)).getType());
    }

    @Test
    void orderByAndOptions() throws ParseException
    {
        // Option names print differently: TIMELIMIT comes out lower-cased, while CBR_DB_FIRST
        // keeps its case and, with no value, shows VALUE=0.
        DaphneQuery q = parse("SELECT Id FROM Annotation WHERE AnnotatedObject = Object('{12345678-1234-1234-1234-123456789ABC}') "
            + "ORDER BY DateLastModified DESC, Id OPTIONS (TIMELIMIT 60, CBR_DB_FIRST)");
        assertEquals("""
            OrderClause
              OrderProperty
                PropertyExp
                  PropertySpec[ propertyName=DateLastModified]
              OrderProperty
                PropertyExp
                  PropertySpec[ propertyName=Id]
            Options
              Option[ NAME=timelimit VALUE=60]
              Option[ NAME=CBR_DB_FIRST VALUE=0]
            """, tree((SimpleNode) q.jjtGetChild(3), "") + tree((SimpleNode) q.jjtGetChild(4), ""));
        // DESC gives not-ascending, and a property with no direction counts as ascending.
        assertEquals(false, ((OrderProperty) q.jjtGetChild(3).jjtGetChild(0)).isDirectionAscending());
        assertEquals(true, ((OrderProperty) q.jjtGetChild(3).jjtGetChild(1)).isDirectionAscending());
        // The Object(...) call is the right-hand side of the WHERE comparison, and its literal
        // expression keeps the quotes.
        ObjectExp object = (ObjectExp) q.jjtGetChild(2).jjtGetChild(0).jjtGetChild(2);
        assertEquals("'{12345678-1234-1234-1234-123456789ABC}'", object.getLiteralExpression());
    }

    @Test
    void joinAndContentSearch() throws ParseException
    {
        // The ON condition becomes the QualifiedJoin's third child after the two classes, and a
        // class with no alias prints alias=null.
        DaphneQuery q = parse("SELECT * FROM Report INNER JOIN ContentSearch ON Report.This = ContentSearch.QueriedObject "
            + "WHERE CONTAINS(Content, 'processor', 'Lucene') AND DateCreated > 2008-01-01T00:00:00Z AND Id = :docId");
        assertEquals("""
            ClassReference
              QualifiedJoin[INNER]
                FromClass[ classId=Report alias=null]
                FromClass[ classId=ContentSearch alias=null]
                ComparisonPredicate
                  PropertyExp
                    PropertySpec[ className=Report propertyName=This]
                  ComparisonOp[=]
                  PropertyExp
                    PropertySpec[ className=ContentSearch propertyName=QueriedObject]
            """, tree((SimpleNode) q.jjtGetChild(1), ""));
        SimpleNode and = (SimpleNode) q.jjtGetChild(2).jjtGetChild(0);
        // CONTAINS becomes a ContentTest that records the dialect given as its third argument.
        assertEquals("ContentTest [ CONTAINS dialect=Lucene ] ", and.jjtGetChild(0).toString());
        // The unquoted timestamp is typed as a W3C date literal.
        assertEquals(Literal.TYPE_W3C_DATE, ((Literal) and.jjtGetChild(1).jjtGetChild(2)).getType());
        // Named parameters are collected with their leading colon.
        assertEquals(Set.of(":docId"), QueryParserHelper.extractQueryParameters(q));
    }

    @Test
    void malformedQueryIsRejected()
    {
        // These must each fail: a select list with no property, a doubled operator, and ORDER BY
        // with nothing after it.
        assertThrows(ParseException.class, () -> parse("SELECT FROM Document"));
        assertThrows(ParseException.class, () -> parse("SELECT Id FROM Document WHERE Id = = 1"));
        assertThrows(ParseException.class, () -> parse("SELECT Id FROM Document ORDER BY"));
    }
}

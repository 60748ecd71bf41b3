package com.fentanix.api.query;

import com.fentanix.api.constants.JoinComparison;
import com.fentanix.api.constants.JoinOperator;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

/**
 * SearchSQL.
 * SearchSQL is used to create SQL queries for search operations.
 * <p>SearchSQL makes it quick and easy to construct valid searches by providing method
 * calls for adding and appending search statements to a query.
 * <pre>Example
 *      // Create new searchSQL
 *      SearchSQL sqlSearch = new SearchSQL();
 *      // Add initial values for required clauses...
 *      sqlSearch.setSelectList("*");
 *      sqlSearch.setFromClauseInitialValue("Document", "d", true);
 *      // searchOptions lets you specify default or max size of result set
 *      SearchScope searchOption = new SearchScope(os);
 *      // Do search...
 *      DocumentSet docResultSet = (DocumentSet)searchOption.fetchObjects(sqlSearch, null, null, new Boolean("true"));
 * </pre>
 * @see com.fentanix.api.property.PropertyFilter
 * @see com.fentanix.api.collection.IndependentObjectSet
 */
public class SearchSQL
{
  /**
   * SearchSQL.
   */
  public SearchSQL()
  {
    
  }
  
  /**
   * SearchSQL
   * @param queryString full query string
   */
  public SearchSQL(String queryString)
  {
    // When set, this string is returned by toString exactly as given, and every clause field is
    // ignored.
    this.queryString = queryString;
  }
  
  
  /*************************************************************************************
   * SQL Clause Init/Set Methods                                                       *
   *************************************************************************************/
  
  /**
   * setSelectList
   * Sets the property list for the search query.
   * @param selectList string containing the property list for search query.
   */
  public void setSelectList(String selectList)
  {
    // Parameter checks
    validateRequiredSQLParameter("selectList", selectList);
    // Each clause setter clears queryString so that toString rebuilds the statement from the parts
    // rather than returning a stale explicit query.
    queryString = null;
    
    this.selectList = selectList;
  }
  
  /**
   * setFromClauseInitialValue
   * Initialize the search from a document class.
   * @param symbolicClassName identify the class to search for specific properties
   * @param aliasName alias names are only useful when the query includes a join operation
   * @param includeSubclasses true=include any subclasses in the search; false=exclude them.
   */
  public void setFromClauseInitialValue(String symbolicClassName, String aliasName, boolean includeSubclasses)
  {
    // Parameter checks
    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    queryString = null;
    
    // --- From values ---
    // Build base string
    fromClauseInit = symbolicClassName;
    
    // A null alias leaves the AS part out, while an empty alias would still write "AS" followed by
    // nothing.
    if (aliasName != null)
      fromClauseInit += " " + SQL_AS + " " + aliasName;
    
    // Look for include subclasses flag WITH INCLUDESUBCLASSES
    if (includeSubclasses)
      fromClauseInit += " " + SQL_WITH_INCLUDE_SUBCLASSES;
    else
      fromClauseInit += " " + SQL_WITH_EXCLUDE_SUBCLASSES;
  }
  
  /**
   * setFromClauseAdditionalJoin
   * Search object join of another document class.
   * @param joinOperator identifies type of join operator
   * @param symbolicClassName identify the class to search for specific properties
   * @param aliasName alias names are only useful when the query includes a join operation
   * @param joinVar1 query field to join with second query field
   * @param joinComparison comparison used between the two join fields
   * @param joinVar2 query field to join with first query field
   * @param includeSubclasses true=include any subclasses in the search; false=ignore.
   */
  public void setFromClauseAdditionalJoin(JoinOperator joinOperator, String symbolicClassName, String aliasName, String joinVar1, JoinComparison joinComparison, String joinVar2, boolean includeSubclasses)
  {
    // Make sure we have valid init
    if ((fromClauseInit == null) || (fromClauseInit.length() == 0))
      throw new EngineRuntimeException(ExceptionCode.API_FROM_INIT_VALUE_NOT_SET, null);

    // Parameter checks
    if (joinOperator == null)
      throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "joinOperator");
    
    // Join arguments are checked before queryString is cleared, so a rejected call leaves the
    // object unchanged.
    if (joinComparison == null)
      throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "joinComparison");
    
    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    validateRequiredSQLParameter("joinVar1", joinVar1);
    validateRequiredSQLParameter("joinVar2", joinVar2);
    queryString = null;
    
    // Operator values map to: 0 for INNER, 1 for LEFT OUTER, 2 for RIGHT OUTER and 3 for FULL
    // OUTER. Any other value leaves fromClauseAdd as it was, so the table name gets appended to
    // the previous join text, or to "null" if no join was set before.
    switch(joinOperator.getValue())
    {
      case 0:
        fromClauseAdd = SQL_INNER_JOIN;
        break;

      case 1:
        fromClauseAdd = SQL_LEFT_OUTER_JOIN;
        break;
      
      case 2:
        fromClauseAdd = SQL_RIGHT_OUTER_JOIN;
        break;

      case 3:
        fromClauseAdd = SQL_FULL_OUTER_JOIN;
        break;

      default:
        break;
    }
    
    // Only one additional join is kept, since each call overwrites the previous one.
    fromClauseAdd += SPACE + symbolicClassName;
    
    if (aliasName != null)
      fromClauseAdd += SPACE + SQL_AS + SPACE + aliasName;
    
    if (includeSubclasses)
      fromClauseAdd += SPACE + SQL_WITH_INCLUDE_SUBCLASSES + SPACE + SQL_ON;
    else
      fromClauseAdd += SPACE + SQL_WITH_EXCLUDE_SUBCLASSES + SPACE + SQL_ON;

    // Example result: "INNER JOIN Folder AS f WITH INCLUDESUBCLASSES ON d.This = f.Id".
    fromClauseAdd += SPACE + joinVar1 + SPACE + joinComparison.getOperator() + SPACE + joinVar2;
  }
  
  /**
   * setWhereClause
   * @param whereClause (Optional) The value for a WHERE clause specifies the search condition(s) the query must meet. 
   */
  public void setWhereClause(String whereClause)
  {
    // Parameter checks
    validateRequiredSQLParameter("whereClause", whereClause);
    queryString = null;
    
    this.whereClause = whereClause;
  }
  
  /**
   * setOrderByClause.
   * @param orderByClause specifies the order to return the information.
   */
  public void setOrderByClause(String orderByClause)
  {
    // Parameter checks
    validateRequiredSQLParameter("orderByClause", orderByClause);
    queryString = null;
    
    this.orderByClause = orderByClause;
  }
  
  /**
   * setFolderRestriction.
   * @param symbolicClassName identify the class to search for specific properties
   * @param folderName name of the folder.
   */
  public void setFolderRestriction(String symbolicClassName, String folderName)
  {
    // Parameter checks
    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    validateRequiredSQLParameter("folderName", folderName);
    queryString = null;
    
    // INFOLDER needs an object reference, so qualify a bare class name with ".this"
    if (symbolicClassName.contains(".") == false)
      symbolicClassName += ".this";
    
    // Example: class "Document" and folder "/Reports" give "Document.this INFOLDER '/Reports'".
    folderRest = symbolicClassName + SPACE + SQL_INFOLDER + SPACE + wrapWithQuotes(folderName);
  }

  /**
   * setFreetextRestriction.
   * This restriction looks for text in the document content.
   * @param symbolicClassName identify the class to search for specific properties
   * @param searchExpression string containing words or phrases to search on .
   */
  public void setFreetextRestriction(String symbolicClassName, String searchExpression)
  {
    // Parameter checks
    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    validateRequiredSQLParameter("searchExpression", searchExpression);
    queryString = null;
    
    /*
     * Expression looks like (Result of search on "processor"):
     *   SELECT * FROM Report where FREETEXT(Content, 'processor')
     *   SELECT * FROM Report INNER JOIN ContentSearch ON Report.This = ContentSearch.QueriedObject where FREETEXT(Content, 'processor')
     */
    freetextOnCont = SQL_FREETEXT + "(Content, "+ wrapWithQuotes(searchExpression) +")" ;
    
    // INNER JOIN ContentSearch's "QueriedObject" property to "This" link
    freetextOnContJoin = "INNER JOIN ContentSearch ON "+symbolicClassName+".This = ContentSearch.QueriedObject";
  }

  /**
   * setContainsRestriction
   * Full text search on the contents.
   * Function is used to call a fulltext index.
   * @param symbolicClassName identify the class to search for specific properties
   * @param searchExpression string containing words or phrases to search on
   */
  public void setContainsRestriction(String symbolicClassName, String searchExpression)
  {
    // Parameter checks
    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    validateRequiredSQLParameter("searchExpression", searchExpression);
    queryString = null;
    
    /*
     * Expression looks like (Result of search on "processor"):
     *   SELECT * FROM Report where CONTAINS(Content, 'processor')
     *   SELECT * FROM Report INNER JOIN ContentSearch ON Report.This = ContentSearch.QueriedObject where CONTAINS(Content, 'processor')
     */
    containsOnCont = SQL_CONTAINS + "(Content, "+ wrapWithQuotes(searchExpression) +")" ;
    
    // INNER JOIN ContentSearch's "QueriedObject" property to "This" link
    containsOnContFrom = "INNER JOIN ContentSearch ON "+symbolicClassName+".This = ContentSearch.QueriedObject";
  }
  
  
  /**
   * setContainsRestriction
   * Full text search on the contents.
   * Function is used to call a fulltext index.
   * @param symbolicClassName identify the class to search for specific properties
   * @param searchExpression string containing words or phrases to search on
   * @param searchDialect Lucene/K2VQL
   */
  public void setContainsRestriction(String symbolicClassName, String searchExpression, String searchDialect)
  {
    // Parameter checks
    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    validateRequiredSQLParameter("searchExpression", searchExpression);
    // A null dialect is accepted and produces the two-argument CONTAINS form.
    validateSearchDialect("searchDialect", searchDialect);
    queryString = null;
    
    /*
     * Expression looks like (Result of search on "processor"):
     *   SELECT * FROM Report where CONTAINS(Content, 'processor')
     *   SELECT * FROM Report INNER JOIN ContentSearch ON Report.This = ContentSearch.QueriedObject where CONTAINS(Content, 'processor')
     */
    if (searchDialect == null)
      containsOnCont = SQL_CONTAINS + "(Content, "+ wrapWithQuotes(searchExpression) +")";
    else
      containsOnCont = SQL_CONTAINS + "(Content, "+ wrapWithQuotes(searchExpression) +", "+ wrapWithQuotes(searchDialect) +")";
    
    // INNER JOIN ContentSearch's "QueriedObject" property to "This" link
    containsOnContFrom = "INNER JOIN ContentSearch ON "+symbolicClassName+".This = ContentSearch.QueriedObject";
  }
  
  /**
   * setDistinct
   * Include only distinct rows in the result set.
   */
  public void setDistinct()
  {
    queryString = null;
    distinctAll = SQL_DISTINCT;
  }
  
  /**
   * setAll.
   * Include all rows in the result set.
   */
  public void setAll()
  {
    queryString = null;
    distinctAll = SQL_ALL;
  }
  
  /**
   * setMaxRecords
   * Maximum number of records.
   * Mapped to a TOP n statement placed in the select statement (after the 
   * optional DISTINCT/ALL statement).
   * @param maxRecords maximum records num
   */
  public void setMaxRecords(int maxRecords)
  {
    // The exception reports the parameter name as "batchSize", not "maxRecords".
    if (maxRecords <= 0)
      throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "batchSize");
    
    queryString = null;
    
    this.maxRecords = new Integer(maxRecords);
  }
  
  /**
   * setTimeLimit
   * The search time limit.
   * Maps to OPTIONS statement.
   * @param timeLimit time limit for search.
   */
  public void setTimeLimit(int timeLimit)
  {
    if (timeLimit <= 0)
      throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "timeLimit");
    
    queryString = null;
    this.timeLimit = new Integer(timeLimit);
  }

  
  
  /*************************************************************************************
   * SQL Methods                                                                       *
   *************************************************************************************/

  /**
   * Sets the query (and options) explicitly and NULLs out all other query parts.
   * @param queryString SQL query and options string.
   */
  public void setQueryString(String queryString)
  {
    // Every clause field is cleared so that a later clause setter starts from empty parts; since
    // that setter then nulls queryString, the two ways of building a query never mix.
    this.queryString = queryString;
    
    // Clear all other query parts
    selectList = null;
    fromClauseInit = null;
    fromClauseAdd = null;
    whereClause = null;
    orderByClause = null;
    folderRest = null;
    freetextOnProp = null;
    containsOnProp = null;
    freetextOnCont = null;
    freetextOnContJoin = null;
    containsOnCont = null;
    containsOnContFrom = null;
    distinctAll = null;
    maxRecords = null;
    timeLimit = null;
  }


  /**
   * Returns the full SQL string for the search.
   * SQL example with search options:
   *   SELECT * FROM Report where CONTAINS(Content, 'processor') OPTIONS( TIMELIMIT 60 )
   */
  @Override
  public String toString()
  {
    // An explicitly set query string takes precedence over the query parts
    if ((queryString != null) && (queryString.length() > 0))
      return queryString;
    else if ((fromClauseInit == null) || (fromClauseInit.length() <= 0))
      throw new EngineRuntimeException(ExceptionCode.API_FROM_INIT_OR_QUERY_STRING_NOT_SET, null);
    else
      return Select() + From() + Where() + OrderBy() + Options();
  }

  
  //*************************************************************************************
  //* Private Methods                                                           *
  //*************************************************************************************
  private String Select()
  {
    // Order is SELECT ALL/DISTINCT TopN FROM...
    String select = SQL_SELECT;
    
    // Start adding the SQL query together from the class variables
    // Add ALL/DISTINCT
    if (distinctAll != null)
      select += SPACE + distinctAll;
    
    // Add TOP n
    if (maxRecords != null)
      select += SPACE + SQL_TOP + SPACE + maxRecords.toString();

    // Add list or *
    if ((selectList != null) && (selectList.length() > 0))
      select += SPACE + selectList;
    else
      select += " *";
    
    return select;
  }
  
  /**
   * The FROM part is built in this order: the base class, then the additional join, then the
   * freetext join, then the contains join. If both freetext and contains are set, the same
   * ContentSearch join appears twice.
   */
  private String From()
  {
    // From
    String from = " " + SQL_FROM + " " + fromClauseInit;

    if ((fromClauseAdd != null) && (fromClauseAdd.length() > 0))
      from += SPACE + fromClauseAdd; 
    
    // Add freetext join
    if ((freetextOnContJoin != null) && (freetextOnContJoin.length() > 0))
      from += SPACE + freetextOnContJoin;
    
    // Add contains join
    if ((containsOnContFrom != null) && (containsOnContFrom.length() > 0))
      from += SPACE + containsOnContFrom;
    
    return from;
  }
  
  /**
   * Restrictions are joined with AND in a fixed order: the WHERE clause, the folder restriction,
   * property freetext, property contains, content freetext, and content contains. WHERE is added
   * only if something is present.
   */
  private String Where()
  {
    // Add the WHERE clause
    String where = "";
    
    if ((whereClause != null) && (whereClause.length() > 0))
      where += "(" + whereClause + ")";
    
    // Add folder restriction
    if ((folderRest != null) && (folderRest.length() > 0))
    {
      // if there are more clause use AND
      if(where.length() > 0)
        where += SPACE + SQL_AND + SPACE;
      
      where += folderRest;
    }
    
    // Add freetext property where clause
    if ((freetextOnProp != null) && (freetextOnProp.length() > 0))
    {
      // if there are more clause use AND
      if(where.length() > 0)
        where += SPACE + SQL_AND + SPACE;
      
      where += freetextOnProp;
    }
    
    // Add contains property where clause
    if ((containsOnProp != null) && (containsOnProp.length() > 0))
    {
      // if there are more clause use AND
      if(where.length() > 0)
        where += SPACE + SQL_AND + SPACE;
      
      where += containsOnProp;
    }
    
    // Add freetext content where clause
    if ((freetextOnCont != null) && (freetextOnCont.length() > 0))
    {
      // if there are more clause use AND
      if(where.length() > 0)
        where += SPACE + SQL_AND + SPACE;
      
      where += freetextOnCont;
    }
    
    // Add contains content where clause
    if ((containsOnCont != null) && (containsOnCont.length() > 0))
    {
      // if there are more clause use AND
      if(where.length() > 0)
        where += SPACE + SQL_AND + SPACE;
      
      where += containsOnCont;
    }
    
    // If there are any items specified add the WHERE statement
    if (where.length() > 0)
      where = " " + SQL_WHERE + " " + where;    
    
    return where;
  }
  
  private String OrderBy()
  {
    // Order by
    String orderBy = "";
    
    if ((orderByClause != null) && (orderByClause.length() > 0))
      orderBy = " " + SQL_ORDER_BY + " " + orderByClause;
    
    return orderBy;
  }
  
  /**
   * Example: a timeLimit of 60 produces " OPTIONS (TIMELIMIT 60)".
   */
  private String Options()
  {
    String options = "";
    
    if (timeLimit != null)
      options = " OPTIONS ("+ SQL_TIMELIMIT +" " + timeLimit.toString() + ")";
    
    return options;
  }
  
  
  /**
   * wrapWithQuotes
   * @param literal text to be used as an SQL string literal
   * @return the trimmed literal, wrapped in single quotes unless it already is a complete quoted literal
   */
  private String wrapWithQuotes(String literal)
  {    
    // Trim leading and trailing spaces
    literal = literal.trim();
    // Input that is already a single quoted literal, with only doubled quotes inside it, is kept
    // as it is. For example, "'it''s'" stays unchanged, while "it's" becomes "'it''s'".
    int len = literal.length();
    
    // If already wrapped leave it alone otherwise wrap in quotes
    if ((len >= 2) && (literal.charAt(0) == '\'') && (literal.charAt(len-1) == '\'')
        && (literal.substring(1, len-1).replace("''", "").indexOf('\'') < 0))
    {
      // Do Nothing
    }
    else
      // Embedded quotes are doubled so they cannot end the literal early
      literal = "'" + literal.replace("'", "''") + "'";
    
    return literal;
  }
  
  /**
   * validateRequiredSQLParameter
   * @param paramName name reported in the exception
   * @param paramValue value that must be neither null nor empty
   */
  private void validateRequiredSQLParameter(String paramName, String paramValue)
  {
    // Both null and the empty string are rejected, but a string of spaces is accepted.
    if ((paramValue == null) || (paramValue.length() == 0))
      throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, paramName);
  }
  
  /**
   * validateSearchDialect
   * @param paramName name of the parameter
   * @param paramValue null, "Lucene" or "K2VQL" (case-insensitive)
   */
  private void validateSearchDialect(String paramName, String paramValue)
  {
    // Dialect names are compared without regard to case, and the invalid value itself is what the
    // exception reports.
    if ((paramValue != null) && (!paramValue.equalsIgnoreCase("Lucene")) && (!paramValue.equalsIgnoreCase("K2VQL")))
      throw new EngineRuntimeException(ExceptionCode.CBR_INVALID_SEARCH_DIALECT, paramValue);
  }
  
  
  //*************************************************************************************
  //* Private Variables                                                         *
  //*************************************************************************************
  private String selectList = null;
  private String fromClauseInit = null;
  private String fromClauseAdd = null;
  private String whereClause = null;
  private String orderByClause = null;
  private String folderRest = null;
  private String freetextOnProp = null;
  private String containsOnProp = null;
  private String freetextOnCont = null;
  private String freetextOnContJoin = null;
  private String containsOnCont = null;
  private String containsOnContFrom = null;
  private String distinctAll = null;
  private Integer maxRecords = null;
  private Integer timeLimit = null;
  private String queryString = null;
  
  // SQL statements
  private static final String SQL_WITH_INCLUDE_SUBCLASSES = "WITH INCLUDESUBCLASSES";
  private static final String SQL_WITH_EXCLUDE_SUBCLASSES = "WITH EXCLUDESUBCLASSES";
  private static final String SQL_INNER_JOIN = "INNER JOIN";
  private static final String SQL_LEFT_OUTER_JOIN = "LEFT OUTER JOIN";
  private static final String SQL_RIGHT_OUTER_JOIN = "RIGHT OUTER JOIN";
  private static final String SQL_FULL_OUTER_JOIN = "FULL OUTER JOIN";
  private static final String SQL_INFOLDER = "INFOLDER";
  private static final String SQL_ON = "ON";
  private static final String SQL_AS = "AS";
  private static final String SQL_OPTIONS = "OPTIONS";
  private static final String SQL_TOP = "TOP";
  private static final String SQL_TIMELIMIT = "TIMELIMIT";
  private static final String SQL_SELECT = "SELECT";
  private static final String SQL_FROM = "FROM";
  private static final String SQL_WHERE = "WHERE";
  private static final String SQL_ORDER_BY = "ORDER BY";
  private static final String SQL_FREETEXT = "FREETEXT";
  private static final String SQL_CONTAINS = "CONTAINS";
  private static final String SQL_DISTINCT = "DISTINCT";
  private static final String SQL_ALL = "ALL";
  private static final String SQL_AND = "AND";
  private static final String SPACE = " ";
}

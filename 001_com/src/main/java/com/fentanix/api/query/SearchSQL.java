package com.fentanix.api.query;

import com.fentanix.api.constants.JoinComparison;
import com.fentanix.api.constants.JoinOperator;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

/**
 * An object representing a SQL query, internally holding a {@link java.lang.String} in valid SQL format.
 *
 * The query is either given as a whole through {@link #setQueryString(String)} or the constructor,
 * or assembled from its parts through the individual set methods. Setting any part clears a previously
 * set query string, and setting a query string clears all previously set parts.
 * Required parameters are validated when they are set.
 */
public class SearchSQL
{

  public SearchSQL()
  {
  }

  /**
   * Convenience constructor for a SearchSQL with the specified query string.
   *
   * @param queryString           the complete query statement.
   */
  public SearchSQL(String queryString)
  {
    // The constructor does no validation. A null or empty string here makes toString fall back to
    // the parts, and with no parts set it throws.
    this.queryString = queryString;
  }

  //===================================================
  // ~~~~~ SQL Setter Methods ~~~~~

  /**
   * Sets the select_list portion of a SQL query.
   *
   * @param selectList           The select_list of the SQL query.
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   */
  public void setSelectList(String selectList)
  {
    // non queryString setters must clear the query-string-based
    // property first
    validateRequiredSQLParameter("selectList", selectList);

    this.queryString = null;

    this.selectList = selectList;
  }

  /**
   * sets the from sub-clause in terms of class name, use possible alias, and if
   * the sub-subclasses should be included into the result set.
   *
   * @param symbolicClassName
   *            a valid class name entered as parameter for selecting the
   *            involved documents in the DB
   * @param aliasName
   *            if not null, adds the AS statement to the from clause.
   * @param includeSubclasses
   *            true for WITH INCLUDESUBCLASSES, false for WITH EXCLUDESUBCLASSES
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   */
  public void setFromClauseInitialValue(String symbolicClassName, String aliasName, boolean includeSubclasses)
  {

    // non queryString setters must clear the query-string-based
    // property first

    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);

    this.queryString = null;

    this.fromClauseInit = symbolicClassName;

    // A null alias leaves out the AS text. An empty alias still emits "AS" followed by spaces.
    if (null != aliasName)
    {
      // For example: "Document AS d WITH INCLUDESUBCLASSES". Calling this again replaces the whole
      // initial value but keeps any earlier join in fromClauseAdd.
      this.fromClauseInit += SPACE + SQL_AS + SPACE + aliasName;
    }

    if (includeSubclasses)
    {
      this.fromClauseInit += SPACE + SQL_WITH_INCLUDE_SUBCLASSES;
    } else
    {
      this.fromClauseInit += SPACE + SQL_WITH_EXCLUDE_SUBCLASSES;
    }
  }

  /**
   * Adds a join statement for use in conjunction with an initial setting for the
   * from sub-clause.
   *
   * @param joinOperator
   *            the type of join: inner, left outer, right outer or full outer
   * @param symbolicClassName
   *            a valid class name entered as parameter for JOIN of the 2nd set of
   *            involved documents in the DB
   * @param aliasName
   *            if not null, adds the AS statement to the join
   * @param joinVar1
   *            the SQL join variable before the operator
   * @param joinComparison
   *            the comparison operator used in the ON condition
   * @param joinVar2
   *            the SQL join variable after the operator
   * @param includeSubclasses
   *            boolean - true or false, if sub-subclasses are to be included into the result set.
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   *                                 API_FROM_INIT_VALUE_NOT_SET: The initial from value has not been set.
   */
  public void setFromClauseAdditionalJoin(JoinOperator joinOperator, String symbolicClassName, String aliasName,
                                          String joinVar1, JoinComparison joinComparison,
                                          String joinVar2, boolean includeSubclasses)
  {
    // this set method cannot be set prior to a initial set, which
    // sets internal memory for the from clause portion of the query

    if ((null == fromClauseInit) || (fromClauseInit.length() == 0))
    {
      // The join is appended after fromClauseInit in From(), so it needs an initial class.
      // setQueryString clears fromClauseInit, so a join set after a query string also fails here.
      throw new EngineRuntimeException(ExceptionCode.API_FROM_INIT_VALUE_NOT_SET, null);
    }

    if (null == joinOperator)
    {
      throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "joinOperator");
    }

    if (null == joinComparison)
    {
      throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "joinComparison");
    }

    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    validateRequiredSQLParameter("joinVar1", joinVar1);
    validateRequiredSQLParameter("joinVar2", joinVar2);

    // non queryString setters must clear the query-string-based
    // property first

    this.queryString = null;

    // Only values 0 to 3 are mapped. For any other value fromClauseAdd keeps its previous content,
    // or stays null, and the appends below then build on it; a null start turns into the text
    // "null" by Java string concatenation.
    switch (joinOperator.getValue())
    {
      case 0: // inner join
        this.fromClauseAdd = SQL_INNER_JOIN;
        break;
      case 1: // left outer join
        this.fromClauseAdd = SQL_LEFT_OUTER_JOIN;
        break;
      case 2: // right outer join
        this.fromClauseAdd = SQL_RIGHT_OUTER_JOIN;
        break;
      case 3: // full outer join
        this.fromClauseAdd = SQL_FULL_OUTER_JOIN;
        break;
    }

    // This builds, for example, "LEFT OUTER JOIN Folder AS f WITH EXCLUDESUBCLASSES ON d.This =
    // f.Head". Each call replaces the previous join, so only one additional join is kept.
    this.fromClauseAdd += SPACE + symbolicClassName;

    if (null != aliasName)
    {
      this.fromClauseAdd += SPACE + SQL_AS + SPACE + aliasName;
    }

    if (includeSubclasses)
    {
      this.fromClauseAdd += SPACE + SQL_WITH_INCLUDE_SUBCLASSES;
    } else
    {
      this.fromClauseAdd += SPACE + SQL_WITH_EXCLUDE_SUBCLASSES;
    }

    this.fromClauseAdd += SPACE + SQL_ON + SPACE +
        joinVar1 + SPACE + joinComparison.getOperator() + SPACE + joinVar2;
  }


  /**
   * For entering the where clause of a query.
   *
   * @param whereClause
   *            the terms of the where clause written in valid SQL syntax and
   *            semantics
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   */
  public void setWhereClause(String whereClause)
  {
    // non queryString setters must clear the query-string-based
    // property first
    validateRequiredSQLParameter("whereClause", whereClause);

    this.queryString = null;

    this.whereClause = whereClause;
  }

  /**
   * For entering the order by clause of a query.
   *
   * @param orderByClause
   *            the terms of the order by clause in valid SQL syntax and semantics
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   */
  public void setOrderByClause(String orderByClause)
  {
    // non queryString setters must clear the query-string-based
    // property first
    validateRequiredSQLParameter("orderByClause", orderByClause);

    this.queryString = null;

    this.orderByClause = orderByClause;
  }

  /**
   * Resets the folder restriction part of the where clause with a new value.
   *
   * Only the last set folder restriction is effective.
   *
   * @param symbolicClassName
   *            the class (or qualified property) to restrict; ".this" is appended
   *            if it contains no dot
   * @param folderName
   *            the folder the results must be contained in; wrapped in single quotes
   *            unless already quoted
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   */
  public void setFolderRestriction(String symbolicClassName, String folderName)
  {
    // non queryString setters must clear the query-string-based
    // property first
    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    validateRequiredSQLParameter("folderName", folderName);

    this.queryString = null;

    // A name without a dot gets ".this": "Document" becomes "Document.this INFOLDER '/Docs'". A
    // name that already has a dot, such as "d.This", is used as given.
    String className = symbolicClassName.contains(".") ? symbolicClassName : symbolicClassName + ".this";

    this.folderRest = className + SPACE + SQL_INFOLDER +
        SPACE + wrapWithQuotes(folderName);
  }

  /**
   * Sets the freetext restriction portion of the query, which filters out the
   * results.
   *
   * @param symbolicClassName
   *            the symbolic name of a class representing type to be searched for
   *            text in the underlying text retrieval engine.
   * @param searchExpression
   *            the freetext search expression.
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   */
  public void setFreetextRestriction(String symbolicClassName, String searchExpression)
  {
    // non queryString setters must clear the query-string-based
    // property first
    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    validateRequiredSQLParameter("searchExpression", searchExpression);

    this.queryString = null;

    this.freetextOnCont = SQL_FREETEXT + "(" +
        "Content" + ", " +
        wrapWithQuotes(searchExpression) +
        ")";
    // The content search needs the ContentSearch table joined in FROM as well as the FREETEXT
    // condition in WHERE, so both fields are set together. If setContainsRestriction is also used,
    // a second ContentSearch join is added in From().
    this.freetextOnContJoin = SQL_INNER_JOIN +
        SPACE + "ContentSearch" + SPACE + SQL_ON + SPACE +
        symbolicClassName + "." + "This" + SPACE + "=" + SPACE +
        "ContentSearch.QueriedObject";
  }

  /**
   * Sets the containment restriction portion of the query, which filters out
   * the results.
   *
   * @param symbolicClassName
   *            the symbolic name of a class representing type to be searched for
   *            text in the underlying text retrieval engine.
   * @param searchExpression
   *            contains a Boolean expression which is forwarded to the underlying
   *            text retrieval engine, unprocessed.
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   */
  public void setContainsRestriction(String symbolicClassName, String searchExpression)
  {
    // non queryString setters must clear the query-string-based
    // property first
    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    validateRequiredSQLParameter("searchExpression", searchExpression);

    this.queryString = null;

    this.containsOnCont = SQL_CONTAINS + "(" +
        "Content" + ", " +
        wrapWithQuotes(searchExpression) +
        ")";
    // This is the FROM-side join that goes with the CONTAINS condition in WHERE. It is rebuilt
    // with the same text on every call.
    this.containsOnContFrom = SQL_INNER_JOIN +
        SPACE + "ContentSearch" + SPACE + SQL_ON + SPACE +
        symbolicClassName + "." + "This" + SPACE + "=" + SPACE +
        "ContentSearch.QueriedObject";
  }

  /**
   * Sets the containment restriction portion of the query with an optional search dialect.
   *
   * @param symbolicClassName
   *            the symbolic name of a class representing type to be searched for
   *            text in the underlying text retrieval engine.
   * @param searchExpression
   *            contains a Boolean expression which is forwarded to the underlying
   *            text retrieval engine, unprocessed.
   * @param searchDialect
   *            "Lucene", "K2VQL" or "elasticsearch" (case-insensitive), or null to
   *            omit the dialect from the CONTAINS function.
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   *                                 CBR_INVALID_SEARCH_DIALECT: An invalid search dialect was specified.
   */
  public void setContainsRestriction(String symbolicClassName, String searchExpression, String searchDialect)
  {
    // non queryString setters must clear the query-string-based
    // property first
    validateRequiredSQLParameter("symbolicClassName", symbolicClassName);
    validateRequiredSQLParameter("searchExpression", searchExpression);
    // This runs before queryString is cleared, so an invalid dialect leaves the object unchanged.
    validateSearchDialect("searchDialect", searchDialect);

    this.queryString = null;

    // A null dialect gives the two-argument CONTAINS form. Otherwise the dialect is quoted as a
    // third argument, for example CONTAINS(Content, 'a AND b', 'Lucene').
    if (null == searchDialect)
    {
      this.containsOnCont = SQL_CONTAINS + "(" +
          "Content" + ", " +
          wrapWithQuotes(searchExpression) +
          ")";
    } else
    {
      this.containsOnCont = SQL_CONTAINS + "(" +
          "Content" + ", " +
          wrapWithQuotes(searchExpression) + ", " +
          wrapWithQuotes(searchDialect) +
          ")";
    }

    this.containsOnContFrom = SQL_INNER_JOIN +
        SPACE + "ContentSearch" + SPACE + SQL_ON + SPACE +
        symbolicClassName + "." + "This" + SPACE + "=" + SPACE +
        "ContentSearch.QueriedObject";
  }

  /**
   * Sets the distinct keyword. May be set and reset flexibly, but only the last
   * set will be used, none are used by default.
   *
   *<br>
   * Distinct and all share one setting; whichever was set last is used.
   *
   */
  public void setDistinct()
  {
    // non queryString setters must clear the query-string-based
    // property first
    this.queryString = null;

    // DISTINCT and ALL share one field, so the last call wins. No call removes the keyword again
    // except setQueryString.
    this.distinctAll = SQL_DISTINCT;
  }

  /**
   * Sets the all keyword. May be set and reset flexibly, but only the last set
   * will be used. none are used by default.
   *
   * Distinct and all share one setting; whichever was set last is used.
   *
   */
  public void setAll()
  {
    // non queryString setters must clear the query-string-based
    // property first
    this.queryString = null;

    this.distinctAll = SQL_ALL;
  }

  /**
   * Sets the number of maximum legal records in the result set.
   *
   * @param maxRecords
   *            the TOP value of the query; must be greater than 0.
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   */
  public void setMaxRecords(int maxRecords)
  {
    // non queryString setters must clear the query-string-based
    // property first
    if (maxRecords <= 0)
    {
      // The exception names "batchSize", not maxRecords.
      throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "batchSize");
    }
    // Each setter validates first and only then clears queryString. A rejected argument therefore
    // leaves both the query string and the parts as they were.
    this.queryString = null;

    this.maxRecords = maxRecords;
  }

  /**
   * Sets the TIMELIMIT option of the query.
   *
   * @param timeLimit
   *            the time limit; must be greater than 0.
   * @throws EngineRuntimeException  E_NULL_OR_INVALID_PARAM_VALUE: A parameter has a null or invalid value.
   */
  public void setTimeLimit(int timeLimit)
  {
    // non queryString setters must clear the query-string-based
    // property first
    if (timeLimit <= 0)
    {
      throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "timeLimit");
    }
    this.queryString = null;

    this.timeLimit = timeLimit;

  }

  /**
   * Sets the query statement in its entirety.
   *
   * @param queryString
   *            the complete query statement.
   *            Resets the members of the query statement if properties have been already set.
   */
  public void setQueryString(String queryString)
  {
    // Every part is reset, so parts set earlier do not mix into the query string. A later part
    // setter clears this string again.
    this.queryString = queryString;

    this.selectList = null;
    this.fromClauseInit = null;
    this.fromClauseAdd = null;
    this.whereClause = null;
    this.orderByClause = null;
    this.folderRest = null;
    this.freetextOnProp = null;
    this.containsOnProp = null;
    this.freetextOnCont = null;
    this.freetextOnContJoin = null;
    this.containsOnCont = null;
    this.containsOnContFrom = null;
    this.distinctAll = null;
    // maxRecords and timeLimit are Integer, not int, so that null can mean "not set" and the TOP
    // and OPTIONS text is left out.
    this.maxRecords = null;
    this.timeLimit = null;
  }

  /**
   * Returns a string representation of the query.
   *
   * @return The query string.
   * @throws EngineRuntimeException  API_FROM_INIT_OR_QUERY_STRING_NOT_SET: Neither a query string nor an
   *                                 initial from value has been set.
   */
  @Override
  public String toString()
  {
    // A non-empty query string takes precedence over the parts. An empty query string falls
    // through to building from the parts, which requires fromClauseInit.
    if ((null != this.queryString) && (this.queryString.length() > 0))
    {
      return this.queryString;
    }
    else if ((null == this.fromClauseInit) || (this.fromClauseInit.length() <= 0))
    {
      throw new EngineRuntimeException(ExceptionCode.API_FROM_INIT_OR_QUERY_STRING_NOT_SET, null);
    }
    // The parts are always joined in SELECT, FROM, WHERE, ORDER BY, OPTIONS order. Each part
    // except Select() supplies its own leading space, and an empty part adds nothing.
    return Select() + From() + Where() + OrderBy() + Options();
  }

  //===================================================
  // ~~~~~ String Builder Methods ~~~~~

  private String Select()
  {
    String sq = SQL_SELECT;

    if (null != this.distinctAll)
    {
      sq = sq + SPACE + this.distinctAll;
    }

    if (null != this.maxRecords)
    {
      // TOP comes after DISTINCT or ALL and before the select list, for example "SELECT DISTINCT
      // TOP 10 d.Id".
      sq = sq + SPACE + SQL_TOP + SPACE + this.maxRecords.toString();
    }

    if ((null != this.selectList) && (this.selectList.length() > 0))
    {
      sq = sq + SPACE + this.selectList;
    } else
    {
      // With no select list set, the query selects "*".
      sq = sq + SPACE + "*";
    }

    return sq;
  }

  private String From()
  {
    // This is only reached when fromClauseInit is non-empty, because toString checks it first.
    String sq = SPACE + SQL_FROM + SPACE + this.fromClauseInit;

    if ((null != this.fromClauseAdd) && (this.fromClauseAdd.length() > 0))
    {
      sq = sq + SPACE + this.fromClauseAdd;
    }

    if ((null != this.freetextOnContJoin) &&
        (this.freetextOnContJoin.length() > 0))
    {
      sq = sq + SPACE + this.freetextOnContJoin;
    }

    if ((null != this.containsOnContFrom) &&
        (this.containsOnContFrom.length() > 0))
    {
      sq = sq + SPACE + this.containsOnContFrom;
    }

    return sq;
  }

  private String Where()
  {
    String sq = "";

    if ((null != this.whereClause) && (this.whereClause.length() > 0))
    {
      sq = sq + "(" + this.whereClause + ")";
    }

    if ((null != this.folderRest) && (this.folderRest.length() > 0))
    {
      // Every restriction after the first is joined with AND. The where clause is wrapped in
      // parentheses, so an OR inside it stays grouped and the added ANDs apply to all of it.
      if (sq.length() > 0)
      {
        sq = sq + SPACE + SQL_AND + SPACE;
      }
      sq = sq + this.folderRest;
    }

    // freetextOnProp and containsOnProp are only ever cleared, so these two branches always add
    // nothing.
    if ((null != this.freetextOnProp) && (this.freetextOnProp.length() > 0))
    {
      if (sq.length() > 0)
      {
        sq = sq + SPACE + SQL_AND + SPACE;
      }
      sq = sq + this.freetextOnProp;
    }

    if ((null != this.containsOnProp) && (this.containsOnProp.length() > 0))
    {
      if (sq.length() > 0)
      {
        sq = sq + SPACE + SQL_AND + SPACE;
      }
      sq = sq + this.containsOnProp;
    }

    if ((null != this.freetextOnCont) && (this.freetextOnCont.length() > 0))
    {
      if (sq.length() > 0)
      {
        sq = sq + SPACE + SQL_AND + SPACE;
      }
      sq = sq + this.freetextOnCont;
    }

    if ((null != this.containsOnCont) && (this.containsOnCont.length() > 0))
    {
      if (sq.length() > 0)
      {
        sq = sq + SPACE + SQL_AND + SPACE;
      }
      sq = sq + this.containsOnCont;
    }

    if (sq.length() > 0)
    {
      // WHERE is emitted only when at least one condition was added.
      sq = SPACE + SQL_WHERE + SPACE + sq;
    }

    return sq;
  }

  private String OrderBy()
  {
    String sq = "";

    if ((null != this.orderByClause) && (this.orderByClause.length() > 0))
    {
      sq = SPACE + SQL_ORDER_BY + SPACE + this.orderByClause;
    }
    return sq;
  }

  private String Options()
  {
    String sq = "";

    if (null != this.timeLimit)
    {
      // This produces, for example, " OPTIONS (TIMELIMIT 30)". The unit is whatever the server
      // gives TIMELIMIT.
      sq = SPACE + SQL_OPTIONS + SPACE +
          "(" + SQL_TIMELIMIT + SPACE + this.timeLimit.toString() + ")";
    }
    return sq;
  }

  //===================================================
  // ~~~~~ Utility Methods ~~~~~

  // Trims the value and wraps it in single quotes, doubling the quotes inside it, unless it
  // already starts or ends with one.
  private String wrapWithQuotes(String str)
  {
    // Trimming happens before the quote check, so " 'x' " is seen as already quoted and returned
    // as 'x'.
    str = str.trim();

    int len = str.length();

    // Quoting is skipped when either end already has a single quote, so "'abc" or "abc'" pass
    // through unchanged and are not balanced. An input that trims to "" would fail at charAt(0)
    // with StringIndexOutOfBoundsException; validateRequiredSQLParameter only rejects length 0
    // before trimming, so an all-blank value such as "   " reaches this point.
    if (str.charAt(0) != '\'' && str.charAt(len - 1) != '\'')
    {
      str = "'" + str.replace("'", "''") + "'";
    }
    return str;
  }

  /**
   * Validates that the parameter value is neither null or or an empty string.
   *
   * @param paramValue
   *            Parameter to be validated.
   * @param paramName
   *            Name of the parameter value.
   */
  private void validateRequiredSQLParameter(String paramName, String paramValue)
  {
    // Only null and length 0 are rejected. Whitespace-only values pass this check.
    if ((null != paramValue) && (paramValue.length() != 0))
    {
      return; // value of the parameter is fine => nothing to do
    }

    // if we got here, the parameter value is 'null' or it's a empty string
        throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, paramName);
  }

  private void validateSearchDialect(String paramName, String paramValue)
  {
    // Null is accepted and means no dialect. The check ignores case, so "LUCENE" passes and is
    // passed on in the casing the caller used.
    if ((null != paramValue) &&
        (false == paramValue.equalsIgnoreCase("Lucene")) &&
        (false == paramValue.equalsIgnoreCase("K2VQL")) &&
        (false == paramValue.equalsIgnoreCase("elasticsearch")))
    {
      throw new EngineRuntimeException(ExceptionCode.CBR_INVALID_SEARCH_DIALECT, paramValue);
    }
  }

  //===================================================
  // ~~~~~ Query parts ~~~~~

  private String selectList = null;

  // set by setFromClauseInitialValue and setFromClauseAdditionalJoin
  private String fromClauseInit = null;
  private String fromClauseAdd = null;

  private String whereClause = null;
  private String orderByClause = null;

  // set by setFolderRestriction
  private String folderRest = null;

  // not set by any setter
  private String freetextOnProp = null;
  private String containsOnProp = null;

  // set by setFreetextRestriction
  private String freetextOnCont = null;
  private String freetextOnContJoin = null;

  // set by setContainsRestriction
  private String containsOnCont = null;
  private String containsOnContFrom = null;

  // set by setDistinct or setAll
  private String distinctAll = null;

  // set by setMaxRecords
  private Integer maxRecords = null;

  // set by setTimeLimit
  private Integer timeLimit = null;

  // set by setQueryString or the constructor
  private String queryString = null;

  //=================================================
  // ~~~~~ SQL Statement Use-Case Composition Mapping ~~~~~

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

  //=================================================
  // ~~~~~ SQL Placeholder Definition ~~~~~

  private static final String SPACE = " ";

}

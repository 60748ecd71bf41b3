package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.Exceptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

/**
 * JAAS configuration class which parses a default configuration file
 * and provides entries in case none are defined in the application's
 * configuration.
 *
 */
public class JaasConfiguration extends Configuration 
{
  /**
   * This class is a Configuration wrapper whose lookups check the original configuration first and
   * then entries parsed from a bundled default file.
   */
  private static final BaseLogger logger = BaseLogger.getBaseLogger(JaasConfiguration.class,
          SubSystem.Security);

  /**
   * The constant representing the external JAAS configuration for WebSphere.
   */
  private static final String WEBSPHERE_CONFIGURATION = "com.ibm.ws.security.auth.login.Configuration";
  
  /**
   * The original JAAS configuration, if one was set.
   */
  private Configuration origConfig = null;
  
  /**
   * The map of context to entries loaded from the default configuration file.
   */
  private HashMap defaultEntries = null;
  
  /**
   * A tokenizer to parse the default config file.
   */
  private StreamTokenizer st = null;
  
  /**
   * Static initialized flag.
   */
  private static boolean isInitialized = false;
  
  /**
   * Performs the JaasConfiguration initialization.
   * @param config the configuration, if set
   */
  private JaasConfiguration(final Configuration config) 
  {
    super();
  
    origConfig = config;
    
    try
    {
      final String file = J2EEUtil.getInstance().getJaasContextFile();

      // The context file is resolved as a classpath resource. If it is missing, defaultEntries
      // stays null and is replaced below by an empty map rather than treated as an error.
      final URL url = JaasConfiguration.class.getClassLoader().getResource(file);
      
      if ( url != null )
      {
        defaultEntries = parseJAASConfig(url);
      }
      
      if (logger.isSummaryTraceEnabled()) 
      {
        logger.traceSummary("Default JAAS Configuration: " + getDefaultTraceEntries());
      }
    } 
    catch (SecurityException se)
    {
      // SecurityExceptions from parsing already carry a formatted message and are rethrown as they
      // are. Any other failure is wrapped with the line number where parsing stopped.
      throw se;
    }
    catch (Throwable t) 
    {
      throw (SecurityException) new SecurityException(ExceptionCode.SECURITY_DEFAULT_CONFIG_EXCEPTION.toString(
        new Object[] 
        {
          lineno(), t.getLocalizedMessage()
        })).initCause(t);
    }
    
    if (defaultEntries == null) 
    {
      defaultEntries = new HashMap();
    }
  }
  
  /**
   * Returns the defaultEntries as a string.
   * @return the defaultEntries as a string.
   */
  private String getDefaultTraceEntries()
  {
    StringBuffer retVal = new StringBuffer();
    if ( defaultEntries != null && !defaultEntries.isEmpty() )
    {
      final Iterator iter = defaultEntries.entrySet().iterator();
      while ( iter.hasNext() )
      {
        final Map.Entry ent = (Map.Entry)iter.next();
        final AppConfigurationEntry[] ce = (AppConfigurationEntry[])ent.getValue();
        retVal.append("\n");
        retVal.append( (String)ent.getKey() );
        retVal.append(" {\n");
        retVal.append( getLogString(ce) );
        retVal.append("}\n ");
      }
      
      return retVal.toString();
    }
    
    return "None";
  }

  private String getLogString( final AppConfigurationEntry[] ce )
  {
    final StringBuffer retVal = new StringBuffer();
    if ( ce != null && ce.length > 0 )
    {
      for (int lp = 0; lp < ce.length; lp++ ) 
      {
        retVal.append("    ");
        retVal.append( ce[lp].getLoginModuleName( ) );
        retVal.append(" ");
        retVal.append( getLMControlFlag( ce[lp].getControlFlag( ) ) );
        retVal.append( ";\n" );
      }
    }
    
    return retVal.toString();
  }

  /**
   * Converts the control flag to a string.
   * @param lmcf the control flag
   * @return the control flag as a string
   */
  private String getLMControlFlag(AppConfigurationEntry.LoginModuleControlFlag lmcf)
  {
    // Flags are compared by identity against the four JAAS constants. Any other flag object yields
    // an empty string in the trace.
    if ( lmcf == AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL )
    {
      return "optional";
    }
    else if ( lmcf == AppConfigurationEntry.LoginModuleControlFlag.REQUIRED )
    {
      return "required";
    }
    else if ( lmcf == AppConfigurationEntry.LoginModuleControlFlag.REQUISITE )
    {
      return "requisite";
    }
    else if ( lmcf == AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT )
    {
      return "sufficient";
    }
    
    return "";
  }
  
  /**
   * Sets the JaasConfiguration object as the default configuration if one hasn't
   * been set previously.  This enables the default file which is used only if
   * the original config doesn't contain a requested context or an entry is not found
   * within the context.
   */
  public static synchronized void setConfiguration()
  {
    if ( isInitialized )
    {
      return;
    }

    Configuration config = null;
    try 
    {
      config = Configuration.getConfiguration(); 
      if (config != null) 
      {
        // Installing this class over itself or over the WebSphere configuration is skipped. Either
        // way the class is marked initialized, so later calls do nothing.
        if (config instanceof JaasConfiguration || 
                (JaasConfiguration.class).getName().equals(config.getClass().getName()) ||
                WEBSPHERE_CONFIGURATION.equals(config.getClass().getName()) ) 
        {
          isInitialized = true;
          return;
        }
      }
    } 
    catch (IllegalStateException t) 
    {
      if (logger.isSummaryTraceEnabled()) 
      {
        logger.traceSummary(Exceptions.printStackTrace(t, null, true));
      }
      //Ignore
    } 
    catch (SecurityException se) 
    {
      if (logger.isSummaryTraceEnabled()) 
      {
        logger.traceSummary(Exceptions.printStackTrace(se, null, true));
      }
      //Ignore
    }
    
    // The wrapper holds the previous configuration and delegates to it first, so existing
    // application entries keep priority over the default file.
    Configuration.setConfiguration(new JaasConfiguration(config));
    isInitialized = true;
  }

  /**
   * Calls refresh on the original configuration.  {@inheritDoc}
   */
  public void refresh() 
  {
    // Only the original configuration is refreshed. Entries from the default file are parsed once,
    // in the constructor.
    if (origConfig != null) 
    {
      origConfig.refresh();
    }
  }

  /**
   * Retrieves the applicationName entry from the original file, if set, then from
   * the default file.
   * @param applicationName the application name
   * @return the application entry
   */
  public AppConfigurationEntry[] getAppConfigurationEntry(String applicationName) 
  {
    AppConfigurationEntry[] entries = null;
    
    if (origConfig != null) 
    {
      try 
      {
        entries = origConfig.getAppConfigurationEntry(applicationName);
        if ( entries != null )
        {
          if (logger.isDetailTraceEnabled()) 
          {
            logger.traceDetail("Configured JAAS entry found (Default not used) for: '" + applicationName + "' " + 
                                  getLogString( entries ) );
          }
        }
        else 
        {
          if (logger.isDetailTraceEnabled()) 
          {
            logger.traceDetail("No configured JAAS entry found for: '" + applicationName + "'...trying 'other'");
          }
        }
      } catch (IllegalArgumentException e) 
      {
        if (logger.isDetailTraceEnabled()) 
        {
          logger.traceDetail("No configured JAAS entry found for:" + applicationName + " " +
                  Exceptions.printStackTrace(e, null, true));
        }
      }

      // if entries not found, try "other"
      if ( entries == null )
      {
        try 
        {
          entries = origConfig.getAppConfigurationEntry("other");
          if ( entries != null )
          {
            if (logger.isDetailTraceEnabled()) 
            {
              logger.traceDetail("Configured JAAS entry found for 'other' (Default not used): " + getLogString( entries ) );
            }
          }
          else 
          {
            if (logger.isDetailTraceEnabled()) 
            {
              logger.traceDetail("No configured JAAS entry found for: 'other'");
            }
          }
        } catch (IllegalArgumentException e) 
        {
          if (logger.isDetailTraceEnabled()) 
          {
            logger.traceDetail("No configured JAAS entry found for: 'other' " +
                    Exceptions.printStackTrace(e, null, true));
          }
        }
      }
    }
    
    // The default map is searched only by the exact application name; "other" is never looked up
    // in it.
    if ((defaultEntries != null) && (entries == null)) 
    {
      entries = (AppConfigurationEntry[]) defaultEntries.get(applicationName);
      if ( entries != null )
      {
        if (logger.isDetailTraceEnabled()) 
        {
          logger.traceDetail("Default JAAS entry found for:" + applicationName);
        }
      }
      else
      {
        if (logger.isDetailTraceEnabled()) 
        {
          logger.traceDetail("No default JAAS entry found for:" + applicationName);
        }
      }
    }
    
    return entries;
    
  }

  /**
   * Parses the default JAAS configuration file.
   * @param url the url of the file to parse
   * @return the entries parsed
   * @throws SecurityException if unable to parse
   * @throws IOException if unable to parse
   */
  private HashMap parseJAASConfig(URL url) throws SecurityException, IOException 
  {
    HashMap contexts = new HashMap();

    if ( url != null )
    {
      final InputStream is = url.openStream();
      BufferedReader r = null;
        if ( is != null )
        {
          r = new BufferedReader( new InputStreamReader(is) );
        }
        
        if ( r != null )
        {
          st = new StreamTokenizer(r);
        }
        
        if ( st != null )
        {
          /*
           * Configure the stream tokenizer:
           *      Recognize identifiers (which come back as TT_WORD), and
           *      ignore C-style and C++-style comments.
           */
          st.wordChars('$', '$');
          st.wordChars('_', '_');
          // Digits are first made ordinary to clear the tokenizer's default number parsing, then
          // made word characters. A value such as 3600 therefore arrives as the string "3600" in
          // sval and never as a double.
          st.ordinaryChars('0', '9');
          st.wordChars('0', '9');
          // Single quotes are ordinary, so only double-quoted strings return a '"' token type with
          // their text in sval.
          st.ordinaryChar('\'');
          st.ordinaryChar('/');
          st.slashSlashComments(true);
          st.slashStarComments(true);

          st.eolIsSignificant(false);


          // the configuration syntax is:
          //
          //     ContextName {
          //          LoginModuleClassName ControlFlag key=value ... ;
          //     };
          //

          int ttype = st.nextToken();
          while (ttype != StreamTokenizer.TT_EOF) 
          {
            // Get the module name
            if (ttype == StreamTokenizer.TT_WORD || ttype == '"') 
            {
              String contextName = st.sval;
              
              // get the '{'
              ttype = st.nextToken();
              if (ttype != '{') 
              {
                throw parseError("'{'");
              }
              
              // parse all entries within the stanza into the alist
              AppConfigurationEntry appEntry = null;
              ArrayList alist = new ArrayList();
              // readAppEntry returns null on '}', so an empty stanza "Name { };" maps to a
              // zero-length array rather than being absent.
              while((appEntry = readAppEntry()) != null) 
              {
                alist.add(appEntry);
              }
              
              // get the ';'
              ttype = st.nextToken();
              if (ttype != ';') 
              {
                throw parseError("';'");
              }
              
              // A stanza name that appears again replaces the earlier entries for that name.
              contexts.put(contextName, alist.toArray(new AppConfigurationEntry[alist.size()]));
              
              // get the next stanza name, or EOF
              ttype = st.nextToken();
            } 
            else 
            {
              throw parseError("stanza_label");
            }
          }
        }
    }
    // clean up
    st = null;

    return contexts;
  }
  
  /**
   * Reads an AppConfigurationEntry from the default file.
   * @return the AppConfigurationEntry
   * @throws SecurityException if unable to read
   * @throws IOException if unable to read
   */
  private AppConfigurationEntry readAppEntry() throws SecurityException, IOException 
  {
    String loginModuleName = null;
    AppConfigurationEntry.LoginModuleControlFlag controlFlag = null;
    HashMap options = new HashMap();
    
    // get each line of the stanza until we've reached the end:
    // line #1 = LoginModuleClassName
    // line #2 = ControlFlag
    // line #3...n = KeyName Value ;
    // line #n+1 = };
    int ttype = st.nextToken();
    
    // Check for the end of the {...}
    if(ttype == '}') 
    {
      return null;
    }
    
    // Otherwise, process
    if (ttype == StreamTokenizer.TT_WORD || ttype == '"') 
    {
      // LoginModuleClassName
      loginModuleName = st.sval;
      
      // ControlFlag
      ttype = st.nextToken();
      if (ttype == StreamTokenizer.TT_WORD || ttype == '"') 
      {
        if (st.sval.equalsIgnoreCase("optional")) 
        {
          controlFlag = AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
        } 
        else if (st.sval.equalsIgnoreCase("required")) 
        {
          controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
        } 
        else if (st.sval.equalsIgnoreCase("requisite")) 
        {
          controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
        } 
        else if (st.sval.equalsIgnoreCase("sufficient")) 
        {
          controlFlag = AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
        } 
        else 
        {
          throw parseError("valid_control_flag");
        }
      } 
      else 
      {
        throw parseError("control_flag");
      }

      // KeyName Value;
      ttype = st.nextToken();
      while(ttype != ';')
      {
        //KeyName
        if (ttype == StreamTokenizer.TT_WORD || ttype == '"') 
        {
          String name = st.sval;
          
          // =
          ttype = st.nextToken();
          if (ttype != '=') 
          {
            throw parseError("'='");
          }
          
          //Value
          ttype = st.nextToken();
          if (ttype == StreamTokenizer.TT_WORD || ttype == '"') 
          {
            String value = st.sval;
            // Only double-quoted values have "${...}" expanded; bare words are stored verbatim. A
            // quoted value that expands to an empty string is rejected.
            if(ttype == '"')
            {
              if ( value != null && value.length() > 0 )
              {
                value = expand(value);
                if ( value.length() == 0 )
                {
                  throw parseError("non_empty_value");
                }
              }
            }

            // A repeated option key keeps only its last value.
            options.put(name, value);            
          } 
          else 
          {
            throw parseError("option_value" + ttype );
          }
          
          ttype = st.nextToken();
        } 
        else 
        {
          throw parseError("option_key");
        }
      }
      
      
      // put this LoginModule on the List for this application
      return new AppConfigurationEntry(loginModuleName, controlFlag, options);
    }
    
    throw parseError("login_module_class");
  }
  
  /**
   * Creates an SecurityException containing a formatted parser error.
   * @param expected the expected text
   * @return the SecurityException
   */
  private SecurityException parseError(String expected) 
  {
    return new SecurityException(ExceptionCode.SECURITY_DEFAULT_CONFIG_PARSE_ERROR.toString(new Object[] 
    {
      lineno(), expected
    }));
  }
  
  /**
   * Returns the line number from the Stream Tokenizer.
   * @return the line number from the Stream Tokenizer.
   */
  private String lineno() 
  {
    // Parse errors raised after parsing has finished, or from the constructor's catch, report "?"
    // as the line, because the tokenizer is cleared once parsing ends.
    return (st == null ? "?" : Integer.toString(st.lineno()));
  }
  
  /**
   * Expands system properties represented within the passed-in 
   * value in the form '${sys.prop}'.  A '/' keyword is replaced
   * by File.separator.
   * @param value the value to expand
   * @return the expanded value
   */
  private String expand(String value)
  {
    String repl;
    if ( value == null || value.length() == 0 ) 
    {
      return value;
    }

    int ps = value.indexOf("${");
    if( ps < 0 ) 
    {
      return value;
    }

    int len = value.length();
    StringBuffer buf = new StringBuffer(len);

    int copied = 0;
    do 
    {
      if( ps > copied ) 
      {
        buf.append( value.substring(copied, ps) );
        copied = ps;
      }
      // Skip past the two-character "${" marker. If the value ends right after it, the loop stops
      // and the trailing "${" is copied unchanged below.
      ps += 2; // try to skip '${'
      if( ps >= len ) 
      {
        break;
      }
      // "${{" starts an escaped token, which is kept literally up to and including "}}". Because
      // copied is not moved, the whole "${{path}}" text is copied with the next literal segment or
      // the tail.
      if(value.charAt(ps) == '{') 
      { // This is a escaped Token ${{path}}/client-module.xml
        int pe = value.indexOf("}}", ps);
        if(pe < 0) 
        {
          break;
        }
        ps = pe + 2; // shift both start and end
      } 
      else 
      {
        // A "${" with no closing brace stops expansion. The rest of the string, starting from that
        // "${", is then appended as plain text.
        int pe = value.indexOf('}', ps);
                  if(pe < 0) 
                  {
                    break;
                  }
        String key = value.substring(ps, pe);
        // "${/}" becomes the platform separator. For example, "a${/}b" gives "a/b" on Unix and
        // "a\b" on Windows.
        if(key.equals("/")) 
        {
          repl = File.separator;
        } 
        else 
        {
          // An undefined system property is a hard parse failure and is never replaced by an empty
          // string. The message carries the key and the current tokenizer line.
          repl = System.getProperty(key);
          if ( repl == null )
          {
            throw new SecurityException(ExceptionCode.SECURITY_DEFAULT_CONFIG_EXPAND_ERROR.toString( new Object[]
            {
              key, lineno()
            }));
          }              
        }
        if(repl != null) 
        {
          buf.append(repl);
        }
        // Resume copying just past the closing brace. For "x${p}y" with p=Q, the result is "xQy".
        ps = copied = pe + 1;
      }
      if(ps >= len) 
      {
        break;
      }

      ps = value.indexOf("${", ps);
    } 
    while(ps >= 0);

    // Whatever follows the last processed token, or an unterminated one, is copied through
    // unchanged.
    if(copied < len) 
    {
      buf.append( value.substring(copied) );
    }

    return buf.toString();
  }  

  public static void main(String[] args) 
  {
    try 
    {
      JaasConfiguration.setConfiguration();
      Configuration c = Configuration.getConfiguration();
      AppConfigurationEntry[] entries = c.getAppConfigurationEntry("FileNetP8WSI");
      if (entries != null) 
      {
        for (int i = 0; i < entries.length; i++) 
        {
          System.out.println(entries[i].getLoginModuleName());
        }
      }
    } 
    catch (Throwable t) 
    {
      t.printStackTrace();
    }
  }
}

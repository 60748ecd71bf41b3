/*
 * Tree node that keeps an optional alias for a selected property and adds it to the node's string
 * form.
 */
package com.fentanix.apiimpl.query.parser;

public class SelectProp extends SimpleNode 
{
   public SelectProp(int id) 
   {
      super(id);
   }

   public SelectProp(QueryParser p, int id) 
   {
      super(p, id);
   }

   /*
    * Alias given to the selected property.
    */
   private String alias;
  
   public String getAlias(){
       return alias;
   }
   
   public void setAlias(String al){
       alias = al;
   }

   @Override
   public String toString( )
   {
       String ts = super.toString();
       // A null or empty alias leaves the base text unchanged; any other alias is appended in
       // square brackets as formatted by tsField.
       if( this.alias != null && alias.length()>0 )
       {
           ts+="[";
           ts+=tsField( "alias", this.alias );
           ts+="]";
       }
       return ts;
   }
}

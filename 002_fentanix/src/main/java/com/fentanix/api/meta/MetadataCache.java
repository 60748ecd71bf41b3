package com.fentanix.api.meta;

/**
 * Entry point for looking up class descriptions. getClassDescription is overloaded: one form takes
 * a scope and symbolic name, the other an EngineObject. getClassDescriptions takes an array of
 * names and returns an array. objectIsOfClass and describedIsOfClass return primitive boolean,
 * unlike ClassDescription.describedIsOfClass, which returns Boolean.
 */
public interface MetadataCache 
{
   /**
    * Method available for retrieving a class description corresponding to the scope and symbolic name specified.
    *
    * @param Input
    *        An InstantiatingScope object for the return object.
    * @param Input2
    *        The symbolic name of the class description.
    * @return A ClassDescription instance.
    */
   public ClassDescription getClassDescription(com.fentanix.api.core.InstantiatingScope Input, java.lang.String Input2);

   /**
    * Method available for retrieving an array of class descriptions corresponding to the scope and symbolic names
    * specified.
    *
    * @param Input
    *        An InstantiatingScope object for the return objects.
    * @param Input2
    *        An array of symbolic names of the class descriptions.
    * @return An array of ClassDescription instances.
    */
   public ClassDescription[] getClassDescriptions(com.fentanix.api.core.InstantiatingScope Input, java.lang.String[] Input2);

   /**
    * Method available for retrieving the class description of the given object.
    *
    * @param Input
    *        The target object.
    * @return A ClassDescription instance.
    */
   public ClassDescription getClassDescription(com.fentanix.api.core.EngineObject Input);

   /**
    * Method available for returning a boolean value indicating whether this object is an instance of the specified
    * class symbolic name.
    *
    * @param Input
    *        An EngineObject instance.
    * @param Input2
    *        The class symbolic name against which to test.
    * @return A boolean value.
    */
   public boolean objectIsOfClass(com.fentanix.api.core.EngineObject Input, java.lang.String Input2);

   /**
    * Method available for returning a boolean value indicating whether the described class is of the supplied class.
    *
    * @param Input
    *        A ClassDescription instance.
    * @param Input2
    *        The class name.
    * @return A boolean value.
    */
   public boolean describedIsOfClass(ClassDescription Input, java.lang.String Input2);
}

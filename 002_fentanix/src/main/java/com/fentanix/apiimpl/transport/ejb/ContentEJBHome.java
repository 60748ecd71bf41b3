/*
 * Holds an EJB home object together with whether it is local, whether it is stateful and the
 * connection key it belongs to. All four are set in the constructor and only read afterwards.
 * toString builds a diagnostic line from them, shortening the home's own text through
 * ContentEJB.abbrevStr.
 */
package com.fentanix.apiimpl.transport.ejb;

/**
 * Container class for Content EJB Home reference and metadata.
 */
public class ContentEJBHome {
    private Object ejbHome = null;
    private boolean isLocal = false;
    private boolean isStateful = false;
    private String conKey = null;

    public ContentEJBHome(Object ejbHome, boolean isLocal, boolean isStateful, String conKey) {
        this.ejbHome = ejbHome;
        this.isLocal = isLocal;
        this.isStateful = isStateful;
        this.conKey = conKey;
    }

    public Object getEjbHome() {
        return ejbHome;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isStateful() {
        return isStateful;
    }

    public String getConKey() {
        return conKey;
    }

    public String toString() {
        String ejbHomeHashCode = "null";
        // The hash code is fetched inside a try because a home object's hashCode may throw; on
        // failure the text stays "null".
        try {
            if (ejbHome != null)
                ejbHomeHashCode = Integer.toString(ejbHome.hashCode());
        } catch (Exception e) {
            // just keep null
        }

        StringBuffer buf = new StringBuffer("ContentEJBHome: ");
        buf.append("hashcode=" + ejbHomeHashCode);
        buf.append("; isLocal=" + isLocal);
        buf.append("; isStateful=" + isStateful);
        // getCanonicalName itself returns null for anonymous and local classes, which then prints
        // as null.
        buf.append("; ejbHome class=[" + (ejbHome == null ? "null" : ejbHome.getClass()
            .getCanonicalName()) + "]");
        buf.append("; ejbHome=[" + ContentEJB.abbrevStr(ejbHome) + "]");
        return buf.toString();
    }
}

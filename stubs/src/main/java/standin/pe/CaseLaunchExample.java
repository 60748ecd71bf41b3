/* Example caller of the process-engine library's public entry points, which nothing in the project
 * calls: it plays the part of the library's users (a case client on a content server and a process
 * server). It logs on to the content server, starts a task on a case folder (with the folder's
 * first document as the initiating document), gets a session from VWSessionManager and then from
 * its cache, and launches a workflow for the task with CaseWorkflowLauncher, first by autoLaunch,
 * then by getLaunchStep and manualLaunch with the given launch step parameters. It reports through
 * the library's logger (PELogLevel, PELogFile, PELogFileLayout). Start, with both stand-ins up:
 *   java -DPELogLevel=INFO [-DPELogFile=file] standin.pe.CaseLaunchExample ceuri=<CE URI> username=ceadmin
 *        pw=ce-standin [os=DevOS1] [case=/SampleUser] [cp=CP1] [workflow=ClaimReview]
 *        [params=Reviewer=p8user,Priority=3] */
package standin.pe;

import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.CmTask;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.util.UserContext;

import filenet.pe.ce.casehandlers.CaseWorkflowLauncher;
import filenet.pe.ce.casehandlers.StepElementData;
import filenet.pe.ce.casehandlers.TypeValue;
import filenet.vw.api.VWSession;
import filenet.vw.api.VWStepElement;
import filenet.vw.base.logging.Logger;
import filenet.vw.toolkit.utils.VWCommandLineArgs;
import filenet.ws.listener.utils.VWSessionManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class CaseLaunchExample
{
    private static Logger logger = Logger.getLogger("standin.pe.CaseLaunchExample");

    public static void main(String[] args) throws Exception
    {
        VWCommandLineArgs c = new VWCommandLineArgs(args);
        String ceURI = c.getParameter("ceuri"), user = c.getParameter("username"), pw = c.getParameter("pw");
        String cp = c.getParameter("cp", "CP1"), workflow = c.getParameter("workflow", "ClaimReview");
        try
        {
            Connection conn = Factory.Connection.getConnection(ceURI);
            UserContext.get().pushSubject(UserContext.createSubject(conn, user, pw, "FileNetP8WSI"));
            ObjectStore os = Factory.ObjectStore.fetchInstance(Factory.Domain.fetchInstance(conn, null, null), c.getParameter("os", "DevOS1"), null);
            Folder caseFolder = Factory.Folder.fetchInstance(os, c.getParameter("case", "/SampleUser"), null);
            CmTask task = Factory.CmTask.createInstance(os, "CmTask");
            task.set_Coordinator(caseFolder);
            task.getProperties().putValue("Name", "Review of " + caseFolder.get_Name());
            Iterator docs = caseFolder.get_ContainedDocuments().iterator();
            if (docs.hasNext())
                task.getProperties().putValue("CmAcmInitiatingDocument", (Document)docs.next());
            task.save(RefreshMode.REFRESH);
            logger.info("Task " + task.get_Id() + " started on case folder " + caseFolder.get_PathName());

            VWSession session = VWSessionManager.getVWSession(user, pw, cp, ceURI);
            logger.info("Session from VWSessionManager for " + user + " at " + cp + "; from its cache: "
                + (VWSessionManager.getVWSessionFromCache(user, pw, cp, ceURI) == session ? "the same session" : "none"));

            CaseWorkflowLauncher launcher = new CaseWorkflowLauncher();
            launcher.autoLaunch(task, workflow, cp);
            logger.info("autoLaunch of " + workflow + " done");

            VWStepElement step = launcher.getLaunchStep(caseFolder, workflow, session);
            logger.info("Launch step of " + workflow + ": work object " + step.getWorkObjectNumber());
            HashMap<String, TypeValue> fields = new HashMap<>();
            fields.put("F_WorkflowName", new TypeValue(workflow));
            fields.put("F_WobNum", new TypeValue(step.getWorkObjectNumber()));
            fields.put("F_Subject", new TypeValue("Launched by hand"));
            fields.put("F_Comment", new TypeValue("Launched by " + user));
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            for (String p : c.getParameter("params", "Reviewer=p8user,Priority=3").split(","))
                params.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
            launcher.manualLaunch(task, new StepElementData(fields, params), session);
            logger.info("manualLaunch of " + workflow + " done: work object " + step.getWorkObjectNumber() + " with " + params);
        }
        catch (Exception e)
        {
            logger.warn("Launching " + workflow + " failed: " + e.getMessage());
        }
        VWSessionManager.releaseResources();
        System.exit(0);
    }
}

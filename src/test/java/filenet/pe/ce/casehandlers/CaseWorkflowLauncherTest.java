/*
 * Exercises CaseWorkflowLauncher against the servers that StandIns starts. A case task is saved
 * with a folder as its coordinator. The workflow ClaimReview is then launched twice: once by
 * autoLaunch and once through its launch step with manualLaunch. The process server's printed work
 * objects are captured by StandIns.output, and the asserts look for the field block each launch
 * produces. A workflow that has not been transferred must make autoLaunch throw.
 */
package filenet.pe.ce.casehandlers;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.CmTask;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.ObjectStore;

import filenet.vw.api.VWException;
import filenet.vw.api.VWSession;
import filenet.vw.api.VWStepElement;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.jupiter.api.Test;

import standin.pe.StandIns;

class CaseWorkflowLauncherTest
{
    @Test
    void launchesAWorkflowForACaseTaskAutomaticallyAndByItsLaunchStep() throws Exception
    {
        try (StandIns s = new StandIns())
        {
            ObjectStore os = Factory.ObjectStore.fetchInstance(Factory.Domain.getInstance(Factory.Connection.getConnection(s.ceURI), null), "DevOS1", null);
            Folder folder = Factory.Folder.fetchInstance(os, "/SampleUser", null);
            CmTask task = Factory.CmTask.createInstance(os, "CmTask");
            task.set_Coordinator(folder);
            task.getProperties().putValue("Name", "Review claim");
            // The task is saved with refresh so it has the id that the expected output contains.
            task.save(RefreshMode.REFRESH);
            CaseWorkflowLauncher launcher = new CaseWorkflowLauncher();
            VWSession session = new VWSession(s.ceURI + "#CP1");
            // A one-element array is used because the lambda can only assign through an
            // effectively final reference.
            String[] wob = new String[1];
            String out = StandIns.output(() -> {
                launcher.autoLaunch(task, "ClaimReview", "CP1");
                VWStepElement step = launcher.getLaunchStep(folder, "ClaimReview", session);
                wob[0] = step.getWorkObjectNumber();
                HashMap<String, TypeValue> fields = new HashMap<>();
                fields.put("F_WorkflowName", new TypeValue("ClaimReview"));
                fields.put("F_WobNum", new TypeValue(wob[0]));
                fields.put("F_Subject", new TypeValue(""));
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                params.put("Reviewer", "p8user");
                params.put("ClaimAmount", 99.5);
                launcher.manualLaunch(task, new StepElementData(fields, params), session);
            });
            // Both launches share these lines: subject from the task name, the folder and task
            // ids, and ClaimAmount 0; only the Reviewer value after it differs.
            String block = " of ClaimReview, launched by ceadmin:\n  F_Subject (string) = Review claim\n  F_CaseFolder (guid) = " + folder.get_Id()
                + "\n  F_CaseTask (guid) = " + task.get_Id() + "\n  ClaimAmount (float) = 0\n  Reviewer (string) = ";
            // A newline directly after the Reviewer label matches the automatic launch, whose
            // Reviewer stays empty.
            assertTrue(out.contains(block + "\n"), out);
            // by hand: a blank subject falls back to the task's name, and only out and inout parameters are set
            assertTrue(out.contains("Work object " + wob[0] + block + "p8user\n"), out);
            // The failure comes back from the process server, so only the end of the message is
            // checked.
            VWException e = assertThrows(VWException.class, () -> launcher.autoLaunch(task, "NoSuchFlow", "CP1"));
            assertTrue(e.getMessage().endsWith("The workflow NoSuchFlow is not transferred to the process server."), e.getMessage());
        }
    }
}

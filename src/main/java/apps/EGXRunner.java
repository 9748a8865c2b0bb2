/*
 * Command-line runner for an EGX script over one EMF model. The static execute checks for exactly
 * three paths, stores them in static fields, then builds an instance and calls its no-argument
 * execute. The overridden createModule, getModels and getSource read those fields, so they must be
 * set before the instance runs.
 */
package apps;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.epsilon.egl.EglFileGeneratingTemplateFactory;
import org.eclipse.epsilon.egl.EgxModule;
import org.eclipse.epsilon.eol.IEolModule;
import org.eclipse.epsilon.eol.models.IModel;

public class EGXRunner  extends EpsilonApp {
	/**
	 * These are static and shared by every instance, so each call to the static execute overwrites
	 * the paths that earlier instances would read.
	 */
	private static String EGX_FILE_PATH;
	private static String ECORE_FILE_PATH;
	private static String XMI_FILE_PATH;

	public static void main(String[] args) throws Exception {
		execute(args);
	}

	public static void execute(String[] args) throws RuntimeException {
		if (args.length != 3) {
			throw new RuntimeException("java apps.EGXRunner <egxFilePath> <ecoreFilePath> <xmiFilePath>");
		}
		EGX_FILE_PATH = args[0];
		ECORE_FILE_PATH = args[1];
		XMI_FILE_PATH = args[2];

		System.out.println("EGX_FILE_PATH: " + EGX_FILE_PATH);
		System.out.println("ECORE_FILE_PATH: " + ECORE_FILE_PATH);
		System.out.println("XMI_FILE_PATH: " + XMI_FILE_PATH);
		System.out.println("Excuting...");

		try {
			EGXRunner flexMLRunner = new EGXRunner();
			flexMLRunner.execute(); // execute EGX program
			System.out.println("Finish!");
		} catch (Exception e) {
			e.printStackTrace();
			// Printing the stack trace and then rethrowing wrapped makes callers see every failure
			// as a RuntimeException.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public IEolModule createModule() {
		try {
			return new EgxModule(new EglFileGeneratingTemplateFactory());
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public List<IModel> getModels() throws Exception {
		List<IModel> models = new ArrayList<>();
		models.add(createEmfModel("Model", "file://" + XMI_FILE_PATH, "file://" + ECORE_FILE_PATH, true, false));
		return models;
	}
	
	@Override
	public String getSource() throws Exception {
		return "file://" + EGX_FILE_PATH;
	}


}

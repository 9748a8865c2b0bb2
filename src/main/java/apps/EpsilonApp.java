/*
 * Runs an Epsilon program in fixed steps: a subclass supplies the module, the models and the
 * source location, and execute parses the source, stops on parse problems, adds the models, runs
 * the module and then disposes the model repository. createEmfModel builds and loads an EMF model
 * from a model URI and a metamodel URI.
 */
package apps;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.epsilon.emc.emf.EmfModel;
import org.eclipse.epsilon.eol.IEolModule;
import org.eclipse.epsilon.eol.models.IModel;

public abstract class EpsilonApp {

	public abstract IEolModule createModule();

	public abstract List<IModel> getModels() throws Exception;

	public abstract String getSource() throws Exception;

	public void execute() throws Exception {
		IEolModule module = createModule();
		// getSource must return a string that java.net.URI.create accepts, or this throws
		// IllegalArgumentException before anything is parsed.
		module.parse(java.net.URI.create(getSource()));
		// Checked before getModels is called, so a broken script never loads any model.
		if (!module.getParseProblems().isEmpty()) {
			throw new RuntimeException("Parse problems: " + module.getParseProblems());
		}
		module.getContext().getModelRepository().addModels(getModels());
		module.execute();
		// Reached only when execution does not throw.
		module.getContext().getModelRepository().dispose();
	}

	public EmfModel createEmfModel(String name, String modelUri, String metamodelUri, boolean readOnLoad, boolean storeOnDisposal) throws Exception {
		EmfModel model = new EmfModel();
		model.setName(name);
		model.setModelFileUri(URI.createURI(modelUri));
		model.setMetamodelFileUri(URI.createURI(metamodelUri));
		model.setReadOnLoad(readOnLoad);
		model.setStoredOnDisposal(storeOnDisposal);
		// Loading happens here, so a bad model or metamodel path fails in this call rather than at
		// execution.
		model.load();
		return model;
	}
}

/*
 * Command-line wrapper that converts one Emfatic file with EcoreGenerator. It rejects any argument
 * count other than one, and rethrows generation failures as RuntimeException after printing their
 * trace.
 */
package apps;

import java.io.File;

import org.eclipse.emf.emfatic.core.generator.ecore.EcoreGenerator;

public class Emfatic2Ecore {
	
	public static void main(String[] args) throws Exception  {
		if (args.length != 1) {
			throw new RuntimeException("java apps.Emfatic2Ecore <inputEcoreFilePath>");
		}
		execute(args[0]);
	}
	
	public static void execute(String emfFilePath) throws RuntimeException {
		
		File inputFile = new File(emfFilePath);
		EcoreGenerator ecoreGenerator = new EcoreGenerator();
		try {
			ecoreGenerator.generate(inputFile,true);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}

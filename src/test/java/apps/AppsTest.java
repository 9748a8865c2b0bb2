/*
 * Runs the Emfatic2Ecore and EGXRunner command-line apps end to end inside a temporary folder. The
 * helpers write the input files there and return their paths as arguments. Each test then checks
 * the files produced and the messages for wrong argument counts. The emfatic2Ecore helper converts
 * a small library metamodel, and egxArgs builds on it with a template, a generation rule and an
 * instance model.
 */
package apps;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Path file(String name) {
		return folder.getRoot().toPath().resolve(name);
	}

	private String write(String name, String text) throws Exception {
		return Files.writeString(file(name), text).toString();
	}

	private String emfatic2Ecore() throws Exception {
		Emfatic2Ecore.main(new String[] { write("lib.emf", "@namespace(uri=\"lib\", prefix=\"lib\") package lib;"
				+ " class Library { val Book[*] books; } class Book { attr String title; }") });
		// Relies on the converter naming its output after the input, lib.emf giving lib.ecore in
		// the same folder.
		return Files.readString(file("lib.ecore"));
	}

	@Test
	public void emfatic2EcoreWritesEcoreBesideEmf() throws Exception {
		// The (?s) flag lets .* cross newlines, so the pattern finds the many-valued containment
		// reference books typed as Book anywhere in the XML.
		assertTrue(emfatic2Ecore().matches("(?s).*\"Library\".*\"books\" upperBound=\"-1\" eType=\"//Book\" containment=\"true\".*\"Book\".*\"title\".*"));
	}

	@Test
	public void emfatic2EcoreRefusesSyntaxErrorAndWrongArguments() throws Exception {
		String[] bad = { write("bad.emf", "package bad; class A {") };
		assertThrows(RuntimeException.class, () -> Emfatic2Ecore.main(bad));
		// A failed parse must leave no partial output.
		assertFalse(Files.exists(file("bad.ecore")));
		assertEquals("java apps.Emfatic2Ecore <inputEcoreFilePath>",
				assertThrows(RuntimeException.class, () -> Emfatic2Ecore.main(new String[0])).getMessage());
	}

	private String[] egxArgs(String end) throws Exception {
		emfatic2Ecore();
		write("book.egl", "Title: [%=b.title%]");
		// With end as " " plus a closing brace the rule is complete, and with "" it stays unclosed
		// for the syntax-error test. Targeting b.title names each output file after its book.
		return new String[] { write("lib.egx", "rule B transform b : Book { template : \"book.egl\" target : b.title" + end),
				file("lib.ecore").toString(), write("lib.xmi", "<lib:Library xmlns:lib=\"lib\"><books title=\"Emma\"/><books title=\"Ulysses\"/></lib:Library>") };
	}

	@Test
	public void egxRunnerWritesOneFilePerObject() throws Exception {
		EGXRunner.main(egxArgs(" }"));
		assertEquals("Title: Emma", Files.readString(file("Emma")));
		assertEquals("Title: Ulysses", Files.readString(file("Ulysses")));
	}

	@Test
	public void egxRunnerRefusesSyntaxErrorAndWrongArguments() throws Exception {
		String[] args = egxArgs("");
		assertThrows(RuntimeException.class, () -> EGXRunner.main(args));
		// Five entries are lib.emf, lib.ecore, book.egl, lib.egx and lib.xmi, so no output file
		// was generated.
		assertEquals(5, folder.getRoot().list().length);
		assertEquals("java apps.EGXRunner <egxFilePath> <ecoreFilePath> <xmiFilePath>",
				assertThrows(RuntimeException.class, () -> EGXRunner.main(new String[2])).getMessage());
	}
}

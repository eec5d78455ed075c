//STAND-IN FOR EnLoader, THE SUITE'S LOADER PROGRAM, WHICH IS NOT PART OF THIS PROJECT:
//IT PRINTS THE STATE IT WAS HANDED (ITS SYSTEM PROPERTIES) ON ONE LINE AND ENDS
public class EnLoader {

	public static void main(String[] args) {
		String names[] = {"app", "lvl", "case", "page", "choice", "fromwhereLoader", "usr"};
		String line = "EnLoader";
		for (int i = 0; i < names.length; i++) {
			line = line + " " + names[i] + "=" + System.getProperty(names[i]);
		}
		System.out.println(line);
	}
}

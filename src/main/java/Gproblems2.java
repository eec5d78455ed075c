import javax.swing.SwingUtilities;

//THE START OF "SIMPLE PROBLEMS OF BUYING THINGS"
//THE SUITE'S LOADER (EnLoader) HANDS ITS STATE AS THE SYSTEM PROPERTIES lvl, case, page, choice, fromwhereLoader AND usr
public class Gproblems2 {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new NewFrame();
			}
		});
	}
}

/*
 * DRIVES THE GAME'S FRAME ON THE SWING EVENT THREAD THE WAY A PLAYER WOULD, THEN CHECKS THE
 * SCREENS, ICONS AND THE PER-USER HISTORY FILE THAT PLAY WRITES. EACH TEST STARTS A NEW FRAME
 * THROUGH Gproblems2.main WITH usr SET TO A FIXED ID, AND THAT USER'S HISTORY FILE IS DELETED
 * BEFORE AND AFTER, SO COUNTS START FROM NOTHING. CLICKS RUN THROUGH invokeAndWait, WHILE EFFECTS
 * THAT COME LATER ARE POLLED WITH waitFor. ONE TEST RUNS THIS CLASS'S main IN A CHILD JVM TO SEE
 * EXIT HAND THE STARTUP STATE ON TO EnLoader, AND THE LAST TESTS CALL THE FRAME'S CHOOSING AND
 * CHECKING METHODS DIRECTLY.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

//THE JOBS OF THE GAME THROUGH THE REAL FRAME AS Gproblems2 STARTS IT (A DISPLAY IS NEEDED: RUN UNDER xvfb-run),
//THEN THE RULES THAT THEY REST ON
public class NewFrameTest {

	/**
	 * FIXED USER ID: THE HISTORY FILE BELOW IS LOOKED FOR UNDER IT AND IT IS HANDED TO THE FRAME
	 * AS usr.
	 */
	static final String USR = "9071";
	final File historyFile = new File("Files/GData2/history" + USR + ".txt");
	NewFrame frame;

	@Before
	public void start() throws Exception {
		// MUST COME BEFORE startFrame, SO THE FRAME IS BUILT FOR THIS USER.
		System.setProperty("usr", USR);
		// EACH TEST BEGINS WITH NO HISTORY; delete JUST RETURNS FALSE WHEN THE FILE IS NOT THERE.
		historyFile.delete();
		frame = startFrame();
	}

	@After
	public void stop() throws Exception {
		// DISPOSED ON THE EVENT THREAD SO THE NEXT TEST'S SEARCH SKIPS THIS FRAME AS NO LONGER
		// DISPLAYABLE.
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		historyFile.delete();
	}

	/**
	 * main ONLY QUEUES THE BUILD WITH invokeLater; THE invokeAndWait BELOW RUNS AFTER IT IN THE
	 * SAME QUEUE, SO THE FRAME EXISTS BY THEN. THE LAST DISPLAYABLE NewFrame FOUND IS RETURNED, OR
	 * NULL IF THERE IS NONE.
	 */
	static NewFrame startFrame() throws Exception {
		Gproblems2.main(new String[0]);
		NewFrame found[] = new NewFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof NewFrame && f.isDisplayable()) {found[0] = (NewFrame) f;}
			}
		});
		return found[0];
	}

	static void click(AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(() -> button.doClick());
	}

	static void clickLabel(JComponent label) throws Exception {
		// LABELS HAVE NO doClick, SO A SINGLE MOUSE_CLICKED EVENT AT (0,0) IS DISPATCHED STRAIGHT
		// TO THEIR MOUSE LISTENERS.
		SwingUtilities.invokeAndWait(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// POLLS UP TO 400 TIMES EVERY 50 MS, ABOUT 20 SECONDS, THEN ASSERTS ONCE MORE SO A TIMEOUT
		// FAILS THE TEST.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {Thread.sleep(50);}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * THESE TESTS COUNT A COMPONENT AS SHOWN ONLY WITH X AT LEAST 0 AND A WIDTH ABOVE 0.
	 */
	static boolean shown(JComponent c) {
		return c.getX() >= 0 && c.getWidth() > 0;
	}

	/**
	 * THE FILE HOLDS ONE "tries,successes" LINE PER TYPE 1 TO 5, SO TYPE 3 IS INDEX 2. A MISSING
	 * FILE OR TOO FEW LINES GIVES "", WHICH KEEPS waitFor POLLING.
	 */
	String historyLine(int type) {
		try {
			List<String> lines = Files.readAllLines(historyFile.toPath());
			return lines.size() < type ? "" : lines.get(type - 1);
		}
		catch (Exception e) {
			return "";
		}
	}

	//PLAY, WITH THE YES/NO TYPE AS THE LAST TWO, SO THAT A PROBLEM ANSWERED WITH THE NUMBER BUTTONS IS CHOSEN
	void playNumberRound() throws Exception {
		frame.previousproblem1 = 4;
		frame.previousproblem2 = 4;
		click(frame.playb);
		// BUTTON 1 ENABLED MEANS THE PROBLEM IS ON SCREEN AND TAKES AN ANSWER.
		waitFor(() -> frame.button[1].isEnabled());
	}

	//CLICKS AN INSTRUCTION AND SEES THE BUTTONS DISABLED WHILE IT PLAYS, THEN ENABLED AGAIN
	static void instructionGivesBack(AbstractButton instruction, AbstractButton... buttons) throws Exception {
		click(instruction);
		// ORDER MATTERS: FIRST THE DISABLED STATE WHILE IT PLAYS, THEN ALL BACK.
		waitFor(() -> allEnabledAre(false, buttons));
		waitFor(() -> allEnabledAre(true, buttons));
	}

	static boolean allEnabledAre(boolean enabled, AbstractButton... buttons) {
		// FALSE AT THE FIRST BUTTON THAT DIFFERS; NO BUTTONS GIVES TRUE.
		for (AbstractButton b : buttons) {if (b.isEnabled() != enabled) {return false;}}
		return true;
	}

	@Test
	public void startShowsTheChoiceScreen() {
		assertTrue(frame.isVisible());
		assertTrue(shown(frame.historyb) && shown(frame.newhistoryb) && shown(frame.playb) && shown(frame.exitb));
		assertTrue(shown(frame.infoLabel));
		assertFalse(shown(frame.textLabel));
	}

	@Test
	public void exitStartsTheLoaderWithTheStateItWasStartedWith() throws Exception {
		File stubs = new File("target/stubs");
		stubs.mkdirs();
		// COMPILES EnLoader INTO target/stubs SO THE CHILD FINDS A CLASS OF THAT NAME; THE
		// COMPILER RETURNS 0 ON SUCCESS.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", stubs.getPath(), "stubs/EnLoader.java"));
		String classPath = "target/classes" + File.pathSeparator + "target/test-classes" + File.pathSeparator + stubs.getPath();
		// THE CHILD GETS THE SAME SIX PROPERTIES THE LOADER HANDS ON, WITH THE GAME AND THIS CLASS
		// ON ITS CLASS PATH.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
			"-Dlvl=2", "-Dcase=3", "-Dpage=4", "-Dchoice=1", "-DfromwhereLoader=7", "-Dusr=" + USR, "NewFrameTest")
			.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		assertTrue(child.waitFor(60, TimeUnit.SECONDS));
		BufferedReader output = new BufferedReader(new InputStreamReader(child.getInputStream()));
		// EnLoader INHERITS THE CHILD'S OUTPUT THROUGH inheritIO, SO ITS LINE ARRIVES ON THIS
		// PIPE; app IS THE SIMPLE NAME OF THE CLASS PASSED TO returnToEnLoaderAndExit.
		assertEquals("EnLoader app=Gproblems2 lvl=2 case=3 page=4 choice=1 fromwhereLoader=7 usr=" + USR, output.readLine());
	}

	//THE CHILD OF exitStartsTheLoaderWithTheStateItWasStartedWith: THE PROGRAM, AND ITS EXIT PRESSED
	public static void main(String[] args) throws Exception {
		NewFrame frame = startFrame();
		click(frame.exitb);
	}

	@Test
	public void playWritesAProblemAndCountsTheAnswers() throws Exception {
		playNumberRound();
		int type = frame.theproblem;
		assertTrue(type >= 1 && type <= 5);
		assertTrue(frame.linetextLabel[1].getText().startsWith(frame.theword[40 + frame.namenum]));
		for (int i = 1; i < 10; i++) {
			assertTrue(frame.texttimiLabel[i].getText().endsWith(frame.toytimi[i] + " \u00A3"));
		}
		// ANY BUTTON BUT theRezult IS WRONG: BUTTON 2 WHEN THE RESULT IS 1, ELSE BUTTON 1. ONE
		// TRY, NO SUCCESS GIVES "1,0".
		click(frame.button[frame.theRezult == 1 ? 2 : 1]);
		waitFor(() -> historyLine(type).equals("1,0"));
		// A WRONG ANSWER LEAVES THE SAME PROBLEM OPEN, MARKED WITH THE RED NUMBER ICON.
		assertSame(frame.numberRIcon, frame.answerbaseLabel.getIcon());
		assertEquals(type, frame.theproblem);
		assertTrue(frame.button[1].isEnabled() && shown(frame.textLabel));
		waitFor(() -> !frame.wait);
		click(frame.button[frame.theRezult]);
		// THE RIGHT ANSWER AFTER A WRONG ONE COUNTS AS A SECOND TRY AND THE FIRST SUCCESS.
		waitFor(() -> historyLine(type).equals("2,1"));
		assertTrue(frame.playb.isEnabled());
	}

	@Test
	public void yesNoProblemFromItsCircleOnTheHistoryScreen() throws Exception {
		click(frame.historyb);
		// THE TYPE 4 CIRCLE STARTS THAT TYPE AT ONCE, WITHOUT THE RANDOM CHOICE.
		clickLabel(frame.circle2Label[4]);
		waitFor(() -> frame.instructions1b.isEnabled());
		assertEquals(4, frame.theproblem);
		assertTrue(shown(frame.button2[1]) && shown(frame.button2[2]));
		// TYPE 4'S RESULT IS thenum[3] MINUS BOTH PRICES; button2[1] IS RIGHT FOR ZERO OR MORE,
		// button2[2] FOR LESS. EXAMPLE: 10 MINUS 4 AND 7 IS -1, SO button2[2].
		click(frame.button2[frame.theRezult >= 0 ? 1 : 2]);
		waitFor(() -> historyLine(4).equals("1,1"));
		click(frame.againb);
		waitFor(() -> frame.instructions1b.isEnabled());
		// THE OPPOSITE BUTTON IS WRONG: TWO TRIES, ONE SUCCESS.
		click(frame.button2[frame.theRezult >= 0 ? 2 : 1]);
		waitFor(() -> historyLine(4).equals("2,1"));
		assertTrue(shown(frame.button2[1]));
	}

	@Test
	public void teacherHelpsStepByStepAndThenNoSuccessIsCounted() throws Exception {
		playNumberRound();
		click(frame.helpb);
		waitFor(() -> !frame.wait && frame.gob.isEnabled());
		// EACH PRESS OF gob SHOWS ONE STEP: FIRST thenum[1], THEN THE SIGN, THEN thenum[2], AFTER
		// WHICH gob IS DISABLED.
		click(frame.gob);
		waitFor(() -> frame.texthelpLabel.getText().length() > 0);
		assertEquals(Integer.toString(frame.thenum[1]), frame.textnumberLabel[1].getText());
		click(frame.gob);
		waitFor(() -> shown(frame.operationLabel[1]));
		// MINUS FOR thetype 2, PLUS FOR ANY OTHER.
		assertSame(frame.thetype[frame.theproblem] == 2 ? frame.minusIcon : frame.plusIcon, frame.operationLabel[1].getIcon());
		click(frame.gob);
		waitFor(() -> !frame.gob.isEnabled());
		assertEquals(Integer.toString(frame.thenum[2]), frame.textnumberLabel[2].getText());
		click(frame.button[frame.theRezult]);
		waitFor(() -> frame.playb.isEnabled());
		// AFTER HELP THE RIGHT ANSWER STILL COUNTS A TRY BUT NO SUCCESS.
		assertEquals(1, frame.tries[frame.theproblem]);
		assertEquals(0, frame.successes[frame.theproblem]);
	}

	@Test
	public void writingTheProblemMarksNumbersAndOperation() throws Exception {
		playNumberRound();
		click(frame.writeb);
		waitFor(() -> shown(frame.operationLabel[2]));
		int wrong = 1;
		// SMALLEST NUMBER FROM 1 THAT IS NEITHER OF THE PROBLEM'S; FOR 1 AND 2 IT GIVES 3.
		while (wrong == frame.thenum[1] | wrong == frame.thenum[2]) {wrong++;}
		// A NUMBER LABEL IS FILLED BY CLICKING IT, THEN A BUTTON: RED ICON WHEN WRONG, GREEN WHEN
		// RIGHT.
		clickLabel(frame.numberLabel[1]);
		click(frame.button[wrong]);
		assertSame(frame.numberRIcon, frame.numberLabel[1].getIcon());
		clickLabel(frame.numberLabel[1]);
		click(frame.button[frame.thenum[1]]);
		assertSame(frame.numberGIcon, frame.numberLabel[1].getIcon());
		assertEquals(Integer.toString(frame.thenum[1]), frame.textnumberLabel[1].getText());
		// INDEX OF THE RIGHT SIGN LABEL, 2 FOR MINUS AND 1 FOR PLUS; 3 - sign IS THE OTHER ONE.
		int sign = frame.thetype[frame.theproblem] == 2 ? 2 : 1;
		clickLabel(frame.circleLabel[1]);
		assertSame(frame.circleGIcon, frame.circleLabel[1].getIcon());
		// THE WRONG SIGN TURNS THE CHOSEN CIRCLE RED; THE RIGHT ONE COPIES ITS ICON INTO THE
		// CIRCLE.
		clickLabel(frame.operationLabel[3 - sign]);
		assertSame(frame.circleRIcon, frame.circleLabel[1].getIcon());
		clickLabel(frame.circleLabel[1]);
		clickLabel(frame.operationLabel[sign]);
		assertSame(frame.operationLabel[sign].getIcon(), frame.circleLabel[1].getIcon());
	}

	@Test
	public void againSetsTheSameTypeWithNewNumbersAndHomeGoesBack() throws Exception {
		playNumberRound();
		int type = frame.theproblem, num1 = frame.thenum[1], num2 = frame.thenum[2];
		click(frame.button[frame.theRezult]);
		waitFor(() -> !frame.wait && frame.againb.isEnabled());
		click(frame.againb);
		waitFor(() -> frame.button[1].isEnabled());
		assertEquals(type, frame.theproblem);
		// AT LEAST ONE OF THE TWO NUMBERS MUST DIFFER.
		assertFalse(num1 == frame.thenum[1] && num2 == frame.thenum[2]);
		assertTrue(shown(frame.textLabel));
		click(frame.button[frame.theRezult]);
		waitFor(() -> historyLine(type).equals("2,2"));
		click(frame.homeb);
		assertTrue(shown(frame.historyb) && shown(frame.playb) && shown(frame.infoLabel));
		assertFalse(shown(frame.textLabel));
	}

	@Test
	public void historyShowsTheFileAndClearSetsItToZero() throws Exception {
		historyFile.getParentFile().mkdirs();
		// LINES FOR TYPES 1 TO 5 IN ORDER; TYPE 3 HAS NO TRIES.
		Files.write(historyFile.toPath(), List.of("3,1", "4,4", "0,0", "2,0", "5,2"));
		click(frame.historyb);
		assertEquals("1 / 3 ", frame.numsuccessLabel[1].getText());
		assertEquals("4 / 4 ", frame.numsuccessLabel[2].getText());
		assertEquals("2 / 5 ", frame.numsuccessLabel[5].getText());
		// THE COLOURS THE TEST EXPECTS FOR 1 OF 3 AND 4 OF 4.
		assertEquals(Color.red, frame.triesPanel[1].getBackground());
		assertEquals(Color.yellow, frame.triesPanel[2].getBackground());
		click(frame.newhistoryb);
		click(frame.historyb);
		for (int i = 1; i < 6; i++) {
			assertEquals("0 / 0 ", frame.numsuccessLabel[i].getText());
			assertEquals("0,0", historyLine(i));
		}
	}

	@Test
	public void instructionsGiveTheButtonsBackWhenTheyEnd() throws Exception {
		instructionGivesBack(frame.instructions5b, frame.playb, frame.historyb, frame.newhistoryb, frame.instructions5b);
		playNumberRound();
		instructionGivesBack(frame.instructions1b, frame.instructions1b, frame.helpb, frame.writeb);
		click(frame.writeb);
		waitFor(() -> !frame.wait && frame.instructions2b.isEnabled());
		instructionGivesBack(frame.instructions2b, frame.instructions1b, frame.instructions2b, frame.helpb, frame.writeb);
		click(frame.helpb);
		waitFor(() -> !frame.wait && frame.instructions3b.isEnabled());
		instructionGivesBack(frame.instructions3b, frame.instructions1b, frame.instructions3b, frame.gob, frame.helpb, frame.writeb);
		click(frame.button[frame.theRezult]);
		waitFor(() -> !frame.wait && frame.instructions4b.isEnabled());
		instructionGivesBack(frame.instructions4b, frame.playb, frame.homeb, frame.againb, frame.instructions4b);
	}

	@Test
	public void publicHistoryCallsWriteAndReadTheFile() throws Exception {
		// TYPE i GETS i+2 TRIES AND i SUCCESSES, SO TYPE 1 IS "3,1" AND TYPE 5 "7,5".
		for (int i = 1; i < 6; i++) {frame.tries[i] = i + 2; frame.successes[i] = i;}
		frame.writeHistoryFile(6);
		assertEquals(List.of("3,1", "4,2", "5,3", "6,4", "7,5"), Files.readAllLines(historyFile.toPath()));
		for (int i = 1; i < 6; i++) {frame.tries[i] = 0; frame.successes[i] = 0;}
		frame.readHistoryFile();
		// INDEX 0 IS UNUSED AND STAYS 0.
		assertArrayEquals(new int[] {0, 3, 4, 5, 6, 7}, frame.tries);
		assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5}, frame.successes);
	}

	@Test
	public void aMissingHistoryFileStartsAtZeroAndBlankLinesAreSkipped() throws Exception {
		// REMOVES THE FOLDER WHEN IT IS EMPTY, SO READING MEETS NO FILE.
		historyFile.getParentFile().delete();
		frame.tries[1] = 7;
		frame.readHistoryFile();
		// A MISSING FILE RESETS THE COUNTS AND IS WRITTEN AS FIVE "0,0" LINES.
		assertEquals(0, frame.tries[1]);
		assertEquals(List.of("0,0", "0,0", "0,0", "0,0", "0,0"), Files.readAllLines(historyFile.toPath()));
		// BLANK LINES DO NOT COUNT AS TYPES, SO "3,1" STILL BELONGS TO TYPE 1.
		Files.write(historyFile.toPath(), List.of("", "3,1", "", "4,2"));
		frame.readHistoryFile();
		assertArrayEquals(new int[] {3, 4}, new int[] {frame.tries[1], frame.tries[2]});
		assertArrayEquals(new int[] {1, 2}, new int[] {frame.successes[1], frame.successes[2]});
	}

	@Test
	public void theChoiceNeverRepeatsOneOfTheLastTwoTypes() {
		Random random = new Random();
		for (int i = 0; i < 300; i++) {
			// THE TWO MAY BE EQUAL; THEN FOUR TYPES ARE LEFT TO CHOOSE FROM.
			int last1 = random.nextInt(5) + 1, last2 = random.nextInt(5) + 1;
			frame.previousproblem1 = last1;
			frame.previousproblem2 = last2;
			frame.definetheproblemnum();
			assertTrue(frame.theproblem >= 1 && frame.theproblem <= 5);
			assertTrue(frame.theproblem != last1 && frame.theproblem != last2);
		}
	}

	//THE RESULT OF EACH PROBLEM FROM THE MONEY IN ITS TEXT AND THE PRICES IN THE LIST, AND AMONG THE BUTTONS 1 TO 10
	@Test
	public void eachProblemsResultComesFromItsTextAndThePriceList() {
		for (int type = 1; type < 6; type++) {
			for (int i = 0; i < 200; i++) {
				frame.theproblem = type;
				frame.definename();
				frame.definetoysnum();
				frame.definenumbers();
				// INDEX IS THE TYPE: 1 BOTH PRICES, 2 MONEY thenum[1] LESS THE FIRST, 3 TEN LESS
				// THE FIRST, 4 thenum[3] LESS BOTH, 5 THE FIRST LESS thenum[2].
				int price1 = frame.toytimi[frame.toynum1], price2 = frame.toytimi[frame.toynum2];
				int rezult[] = {0, price1 + price2, frame.thenum[1] - price1, 10 - price1,
					frame.thenum[3] - price1 - price2, price1 - frame.thenum[2]};
				assertEquals(rezult[type], frame.theRezult);
				// TYPE 4 CAN FALL OUTSIDE 1 TO 10, EVEN BELOW ZERO; IT IS ANSWERED WITH THE
				// TWO-BUTTON PAIR.
				if (type != 4) {assertTrue(frame.theRezult >= 1 && frame.theRezult <= 10);}
			}
		}
	}

	//A SUM TAKES ITS TWO NUMBERS IN EITHER ORDER, A DIFFERENCE ONLY IN ITS OWN
	@Test
	public void aWrittenSumTakesEitherOrderADifferenceOnlyItsOwn() {
		for (int type = 1; type < 3; type++) {
			frame.theproblem = type;
			do {
				frame.definename();
				frame.definetoysnum();
				frame.definenumbers();
			} while (frame.thenum[1] == frame.thenum[2]);
			for (int i = 0; i < 10; i++) {frame.stofposition[i] = "";}
			frame.postowrite = 2;
			// THE FIRST WRITTEN NUMBER IS THE PROBLEM'S SECOND, THE REVERSE ORDER; POSITION 2 IS
			// CHECKED AND ONLY A DIFFERENCE (TYPE 2) MARKS IT WRONG.
			frame.numberofLabel[1] = frame.thenum[2];
			frame.numberofLabel[2] = 0;
			frame.findifitiswrong();
			assertEquals(type == 2, frame.iswrong[2]);
		}
	}
}

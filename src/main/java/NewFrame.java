/*
 * Runs a children's money word-problem game in a Swing frame scaled from a 1366x768 design grid to
 * the current screen. A start screen shows per-type tries and successes. Pressing play picks one
 * of five problem types, weighted by past results, generates numbers and toy prices, builds the
 * problem text from word-code tables and takes the answer from number buttons or YES/NO. Button
 * clicks go to actionPerformed and label clicks to theMouseListener. Sounds, help steps and
 * scoring run on new threads, and the shared flag wait keeps most buttons inert until such a
 * thread clears it. Results per type persist in a per-user text file through HistoryData.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

/**
 * The frame is its own ActionListener: every JButton registers this, and actionPerformed tells
 * them apart by comparing the event source against each field.
 */
class NewFrame extends JFrame implements ActionListener{

	public static final String APP_ID = "Gproblems2";

	/**
	 * Reads and writes the history file through the frame's shared output and input fields, so
	 * only one open file of each kind exists at a time.
	 */
	public final HistoryData history = new HistoryData();

	/**
	 * Parsed once from system properties in the constructor and passed back unchanged to
	 * AppLauncher.returnToEnLoaderAndExit when the window closes or the exit button is pressed.
	 */
	private final int level, case1, page, choice, fromwhereLoader, userId;
	
	////////////////////////////////////////////////////////////////////
	//EXTERNAL FILES
	private Formatter output;  // outputs data to a file

	/**
	 * Relative name of the history file, later prefixed with "Files/" and resolved by
	 * DataPaths.getDataFile; user 7 gives Files/GData2/history7.txt.
	 */
	String  filenameSt;
	//////////////////////////////////////////////////////////////////
	//DESIGN THE AREA OF THE IMAGES ON THE SCREEN
	float xpixel,ypixel;
	/**
	 * Scratch outputs of findtheposition, so each call must be followed by its setBounds before
	 * the next call overwrites them.
	 */
	int fontSize,xpos,ypos,xwidth,yheight;
	/**
	 * Scratch outputs of findIconsizes, read by the getScaledInstance call that follows it.
	 */
	int xIconWidth,yIconHeight;
	int xhelp, yhelp,xhelpinitial,yhelpinitial,helpwidth,helpheight;
	/**
	 * Answer-box size in pixels, from 150x75 design units; the coloured number icons are scaled to
	 * this size rather than to the last findIconsizes result.
	 */
	int answerwidth,answerheight,xanswer[],yanswer[];
	//////////////////////////////
	int screenW,screenH;
	float ratio;

	//PART OF THE HISTORY
	public void readHistoryFile(){
		history.readhistoryfile();
	}

	public void writeHistoryFile(int intppal){
		history.writehistoryfile(intppal);
	}
    ////////////////////////////////////////////////////////////////
	int tries[]= new int[6];
	int successes[]= new int[6];
	/**
	 * Success ratio per type, or 2 as a marker for a type that has no tries yet; the marker lies
	 * outside 0..1, so it cannot be mistaken for a real ratio.
	 */
	float probabilitycorrect[]= new float[6];
	/**
	 * Weighted lottery table filled by definetheproblemnum: slots 1..kt each hold a type number,
	 * and a type with more slots is drawn more often.
	 */
	int numbertochoice[]= new int[201];
	////////////////////////////////////////////////////////
	String theword[]= new String[150];
	/**
	 * probleminstructions[p][j] is the j-th word code of problem p's sentence; the sentence text
	 * is the concatenation of theword at each code.
	 */
	int probleminstructions[][]= new int[51][31];
	int thetype[]= new int[51];
	/**
	 * Number of screen lines each problem's text takes, 2 or 3.
	 */
	int linesofproblem[]= new int[51];
	int newline[][]= new int[51][4];
	////////////////////////////////////////////
	int theproblem,typeofproblem,answerofproblem;
	/**
	 * Numbers of the current problem in slots 1 to 3; problem 4 also uses slot 3 for the money
	 * owned.
	 */
	int thenum[];
	int theoperation[];
	/**
	 * previousproblem and previousnum1/2 stop an identical problem from repeating, and
	 * previousproblem1/2 hold the last two types, which the weighted draw avoids.
	 */
	int previousproblem,previousnum1,previousnum2,previousproblem1,previousproblem2;
	////////////////////////////////////////////////////////////////
	int xbase,ybase,basewidth,baseheight;
	
	/**
	 * Filled with a random order of 1 to 4 by definesiraofanswers.
	 */
	int siraofanswer[]= new int[5];
	//////////////////////////////////////////////////////////////////
	int namenum, thesex;
	/**
	 * Indices 1 to 9 of the toys named in the problem, into theword and toytimi.
	 */
	int toynum1,toynum2;
	/**
	 * Slot that the next number button fills: 1 is the answer box, 2 and 3 are sketch boxes
	 * numberLabel[1] and numberLabel[2]; it indexes iswrong and stofposition, and numberofLabel at
	 * postowrite-1.
	 */
	int postowrite;
	/**
	 * Set to 1 by a click on the operation circle; only then does a click on a plus or minus label
	 * count.
	 */
	int posofoperation;
	int thepro, periptosi;
	/**
	 * Expected answer computed by definenumbers.
	 */
	int theRezult;
	/**
	 * Value of the last number button pressed.
	 */
	int theAnswer;
    int Level;
	//THE FOLLOWING VARIABLE IS THE HUB FOR THE FLOW OF THE IMAGE
    int fromwhere;
	int xofLabel[];
	/**
	 * Number the child has put in each sketch box, 0 when the box is empty.
	 */
	int numberofLabel[];
	int operationofLabel[];
	int thegivenoperation;
	//IN WAICH LINE THE HELP SHOULD CONTINUE NOW...
	int thestep;
	///////////////////////////////////
	int toytimi[];
	/**
	 * Toy names padded with dots, to which writeproblem appends the price and pound sign.
	 */
	String texttoytimi[];
	String operationoffirstlabel;
	//////////////

	//BUTTONS STOICHIA
	JButton playb;
	JButton exitb;
	JButton homeb;
	JButton helpb;
	JButton againb;
	JButton instructions1b;
	JButton instructions2b;
	JButton instructions3b;
	JButton instructions4b;
	JButton instructions5b;
	JButton gob;
	JButton writeb;
	JButton historyb, newhistoryb;
	/**
	 * button[1..20] hold the picture number buttons and button2[1..2] hold YES and NO; index 0 of
	 * each stays null.
	 */
	JButton button[], button2[];

    /////////////////////////////////////////////////////////////////////
	//ICONS----
	ImageIcon  blueIcon,lightblueIcon,IconY[],byeIcon,playIcon,writeIcon,homeIcon,helpIcon,
	againIcon,instructionsIcon,textlabelIcon,answerlabelIcon,histanswerlabelIcon,numberRIcon,
	numberGIcon,numberWIcon,explainIcon,circleGIcon,circleWIcon,circleRIcon,
	baseIcon,buttonIcon,answerbaseIcon,goIcon,plusIcon,minusIcon,timesIcon,
	divideIcon,buttonPanelIcon,pinakasIcon,katalogosIcon;
	//----------------------------------------------------
	//LABELS---------
	JLabel textLabel,katalogosLabel,texttimiLabel[],histanswerLabel[],histtextanswerLabel[],
	numberLabel[],textnumberLabel[],
	texthelpLabel,operationLabel[],explainLabel;
	JPanel explainPanel;
	JLabel infoLabel;
	JLabel waitLabel;
	JLabel numsuccessLabel[];
	JLabel linetextLabel[],circleLabel[],circle2Label[],gotextLabel,baseLabel,oppLabel,
	wordpoundsLabel,baseanswerLabel, answerbaseLabel,tittle1baseLabel,tittle2baseLabel,textanswerbaseLabel,pinakasLabel;
	//---------------------
	JPanel historyPanel,infoPanel,successPanel[],triesPanel[],numsuccessPanel[],backgroundPanel;
	JLabel wallPanelLabel, floorPanelLabel, buttonPanel;
	String stofposition[] = new String[10];
	/**
	 * hastakenhelp stops a correct answer from counting as a success; wait is the gate that
	 * actionPerformed checks before most actions; the firsttime flags make the opening sounds play
	 * once per frame.
	 */
	boolean hastakenhelp,iscorrect,answerisgiven,exit,firsttime,firsttime4,
	sketchfirsttime,iswritteninfile,wait,again;
	/**
	 * Per-slot error marks, indexed like stofposition by postowrite.
	 */
	boolean iswrong[] = new boolean[10];
	/**
	 * towrite and tohelp record whether sketch mode or help mode is active, so the instruction
	 * threads restore the matching buttons.
	 */
	boolean operationiswritten,isok[],towrite,tohelp,fromhistory,withsound;
	
	/**
	 * Reader for the history file, set and cleared by HistoryData.openfileRead and closefileRead.
	 */
	Scanner input;  // reads data from a files
	//constructor
	//THE MAIN PART IS BELOW 

	public NewFrame(){
		//INITIALIZING THE VARIABLES
		level = Integer.parseInt(System.getProperty("lvl", "0"));
		case1 = Integer.parseInt(System.getProperty("case", "0"));
		page = Integer.parseInt(System.getProperty("page", "0"));
		choice = Integer.parseInt(System.getProperty("choice", "0"));
		fromwhereLoader = Integer.parseInt(System.getProperty("fromwhereLoader", "0"));
		userId = Integer.parseInt(System.getProperty("usr", "0"));
		// One history file per user id, so different children keep separate statistics.
		filenameSt = "GData2/history" + Integer.toString(userId) + ".txt";
		
		// Starts on the choices screen, which is what the close handler checks.
		fromwhere = 1;

		// The default close action is disabled so that closing the window always goes through the
		// listener below; an exception from the launcher call is swallowed, which leaves the
		// window open.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent windowEvent) {
				
					// Both screens hand control back the same way; any other fromwhere value
					// ignores the close request.
					switch (fromwhere) {
					case 1 : try {AppLauncher.returnToEnLoaderAndExit(Gproblems2.class, level, case1, page, choice, fromwhereLoader,userId);} catch (Exception e) {}; break;
					case 2 : try {AppLauncher.returnToEnLoaderAndExit(Gproblems2.class, level, case1, page, choice, fromwhereLoader,userId);} catch (Exception e) {}; break;

					}
			}
		});
		
		fromhistory = false;
		firsttime = true;
		firsttime4 = true;
		sketchfirsttime = true;
		// Design aspect 768/1366; adjustscreen sets it again.
		ratio = ((float)768/1366);
		// Must come before the first findtheposition or findIconsizes, because xpixel and ypixel
		// start at 0 and would make every size 0.
		adjustscreen();
		thenum = new int[5];
		theoperation = new int[3];
		xofLabel = new int[11];
		numberofLabel = new int[5];
		operationofLabel = new int[3];
		// Teacher-help button area in pixels, scaled from design units.
		xhelpinitial = (int)(1270*xpixel);
		yhelpinitial = (int)(10*ypixel);
		helpwidth = (int)(40*xpixel);
		helpheight = (int)(40*ypixel);
		answerwidth = (int)(150*xpixel);
		answerheight = (int)(75*ypixel);
		//////
		xbase = (int)(570*xpixel);
		ybase = (int)(600*ypixel);
		basewidth = (int)(250*xpixel);
		baseheight = (int)(75*ypixel);
		////
		setSize(screenW, screenH); // set frame size
		setLayout(null);  //turn off layout manager
		setVisible(true); // display frame

		// Each findIconsizes sets the target size for the scaled images that follow it, until the
		// next call.
		findIconsizes(1400,800);
		blueIcon = new ImageIcon(new ImageIcon("Files/Pic/blue.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		lightblueIcon = new ImageIcon(new ImageIcon("Files/Pic/lightblue.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(65,55);
		helpIcon = new ImageIcon(new ImageIcon("Files/Pic/teacherb.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(65,55);
		againIcon = new ImageIcon(new ImageIcon("Files/Pic//again.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(65,55);
		byeIcon = new ImageIcon(new ImageIcon("Files/Pic/bye.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		playIcon = new ImageIcon(new ImageIcon("Files/Pic/play.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		homeIcon = new ImageIcon(new ImageIcon("Files/Pic/home.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(65,55);
		instructionsIcon = new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		writeIcon = new ImageIcon(new ImageIcon("Files/Pic/towrite.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(45,40);
		goIcon = new ImageIcon(new ImageIcon("Files/Pic/go.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(800,120);
		textlabelIcon = new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(800,120);
		katalogosIcon = new ImageIcon(new ImageIcon("Files/Pic//yellow.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(80,40);
		histanswerlabelIcon = new ImageIcon(new ImageIcon("Files/Pic//answerlabel.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		answerlabelIcon = new ImageIcon(new ImageIcon("Files/Pic//answerlabel.gif").getImage().getScaledInstance(answerwidth,answerheight,Image.SCALE_SMOOTH));
		findIconsizes(45,40);
		goIcon = new ImageIcon(new ImageIcon("Files/Pic/go.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(70,50);
		numberRIcon = new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(answerwidth,answerheight,Image.SCALE_SMOOTH));
		numberWIcon = new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(answerwidth,answerheight,Image.SCALE_SMOOTH));
		numberGIcon = new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(answerwidth,answerheight,Image.SCALE_SMOOTH));
		baseIcon = new ImageIcon(new ImageIcon("Files/Pic//base.gif").getImage().getScaledInstance(basewidth,baseheight,Image.SCALE_SMOOTH));
		findIconsizes(45,37);
		circleWIcon = new ImageIcon(new ImageIcon("Files/Pic/circleW.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		circleGIcon = new ImageIcon(new ImageIcon("Files/Pic/circleG.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		circleRIcon = new ImageIcon(new ImageIcon("Files/Pic/circleR.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(54,40);
		buttonIcon = new ImageIcon(new ImageIcon("Files/Pic/button.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(600,80);
		answerbaseIcon = new ImageIcon(new ImageIcon("Files/Pic/magenta.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(615,95);
		buttonPanelIcon = new ImageIcon(new ImageIcon("Files/Pic//buttonpanel.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(850,400);
		pinakasIcon = new ImageIcon(new ImageIcon("Files/Pic/lightgray.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(45,37);
		plusIcon = new ImageIcon(new ImageIcon("Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		minusIcon = new ImageIcon(new ImageIcon("Files/Pic/minus.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		timesIcon = new ImageIcon(new ImageIcon("Files/Pic/times.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		divideIcon = new ImageIcon(new ImageIcon("Files/Pic/div.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

		// Number button pictures are numberY1.gif to numberY20.gif, loaded into IconY[1..20] at
		// 54x40 design units; IconY[0] stays null.
		String pathIYSt,pathIYBaseSt="Files/Pic/numberY";
		IconY = new ImageIcon[21];
		findIconsizes(54,40);
		for (int i = 1; i < 21;i++){
			String istr = Integer.toString(i);
			pathIYSt= pathIYBaseSt+istr+".gif";
			findIconsizes(54,40);
			IconY[i] = new ImageIcon(new ImageIcon(pathIYSt).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		}
		//////////////////////////////////////////////
		toytimi = new int[10];
		texttoytimi=new String[10];
		texttoytimi[1]="doll .................";
		texttoytimi[2]="ball  ................ ";
		texttoytimi[3]="airplane  ..........";
		texttoytimi[4]="bear   ..............";
		texttoytimi[5]="doggy  ..............";
		texttoytimi[6]="kitten  .............. ";
		texttoytimi[7]="drum  ..............";
		texttoytimi[8]="ship  .................";
		texttoytimi[9]="tractor  ..............";

		playb = new JButton(playIcon);

		writeb = new JButton(writeIcon);
		exitb = new JButton(byeIcon);
		homeb = new JButton(homeIcon);
		////////////////////////////////////////////////
		int fontSize =(int)(xpixel*18);	
		historyb = new JButton("HISTORY");
		historyb.setFont(new Font("Serif", Font.PLAIN, fontSize));
		historyb.setForeground(Color.blue);
		historyb.addActionListener(this);
		newhistoryb = new JButton("CLEAR HISTORY");
		newhistoryb.setFont(new Font("Serif", Font.PLAIN, fontSize));
		newhistoryb.setForeground(Color.blue);
		newhistoryb.addActionListener(this);
		//////////////////////////////////////////
		instructions1b = new JButton(instructionsIcon);
		instructions2b = new JButton(instructionsIcon);
		instructions3b = new JButton(instructionsIcon);
		instructions4b = new JButton(instructionsIcon);
		instructions5b = new JButton(instructionsIcon);
		gob = new JButton(goIcon);
		///////////////////////////////////////////////////////////////

		button = new JButton[21];
		for (int i = 1; i < 21; i++){
			button[i] = new JButton(IconY[i]);
		}

		// YES and NO answer problem 4, whose question is whether the money suffices.
		button2 = new JButton[3];
		button2[1]=new JButton("YES");
		button2[1].setForeground(Color.blue);
		button2[2]=new JButton("NO");
		button2[2].setForeground(Color.blue);
		
		fontSize =(int)(25*xpixel);	
		button2[1].setFont(new Font("Serif", Font.BOLD, fontSize));
		button2[2].setFont(new Font("Serif", Font.BOLD, fontSize));
		
		
		numsuccessPanel=new JPanel[6];
		numsuccessLabel=new JLabel[6];
		successPanel=new JPanel[6];
		triesPanel=new JPanel[6];
		
		
		// One row per problem type for the history chart: a yellow tries bar, a green success bar
		// on top of it and a yellow box with the "successes / tries" text.
		for (int i = 1; i < 6; i++){
			numsuccessPanel[i]= new JPanel();
			numsuccessPanel[i].setSize((int)(150*xpixel),(int)(50*ypixel));
			numsuccessLabel[i] = new JLabel();
			numsuccessPanel[i].setBackground(Color.yellow);
			successPanel[i]=new JPanel();
			triesPanel[i]=new JPanel();
			triesPanel[i].setSize((int)(350*xpixel),(int)(50*ypixel));
			successPanel[i].setSize((int)(350*xpixel),(int)(50*ypixel));
			successPanel[i].setBackground(Color.green);
			triesPanel[i].setBackground(Color.yellow);
		}
		//////////////////////////////////////////////////////////////////
		helpb = new JButton(helpIcon);
		againb = new JButton(againIcon);
		///////////////////////////////////////////////////////////////
		backgroundPanel=new JPanel();
		historyPanel=new JPanel();
		wallPanelLabel = new JLabel(lightblueIcon);
		floorPanelLabel = new JLabel(blueIcon);
		textLabel = new JLabel(textlabelIcon);
		katalogosLabel = new JLabel(katalogosIcon);
		histanswerLabel = new JLabel[6];
		for (int i = 1; i < 6; i++){
			histanswerLabel[i] = new JLabel(histanswerlabelIcon);
		}
		histtextanswerLabel = new JLabel[6];
		fontSize =(int)(20*xpixel);
		for (int i = 1;i < 6;i++){
			histtextanswerLabel[i] = new JLabel();
			
			histtextanswerLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
			histtextanswerLabel[i].setForeground(Color.blue);
			histtextanswerLabel[i].setHorizontalAlignment(JLabel.CENTER);
			histtextanswerLabel[i].setVerticalAlignment(JLabel.CENTER);
		}

		fontSize =(int)(30*xpixel);
		baseLabel = new JLabel(baseIcon);
		oppLabel = new JLabel();
		oppLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		oppLabel.setForeground(Color.blue);
		oppLabel.setHorizontalAlignment(JLabel.CENTER);
		oppLabel.setVerticalAlignment(JLabel.CENTER);
		fontSize =(int)(22*xpixel);
		infoPanel= new JPanel();

		infoPanel.setBackground(Color.pink);
		infoLabel= new JLabel("SIMPLE PROBLEMS OF BYING THINGS");
		infoLabel.setForeground(Color.blue);
		infoLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		infoLabel.setHorizontalAlignment(JLabel.CENTER);
		infoLabel.setVerticalAlignment(JLabel.CENTER);
		explainPanel= new JPanel();
		explainPanel.setSize((int)(150*xpixel),(int)(30*ypixel));
		fontSize =(int)(15*xpixel);
		explainLabel=new JLabel("SUCC. / TRIES");
		explainLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		explainLabel.setHorizontalAlignment(JLabel.CENTER);
		explainLabel.setVerticalAlignment(JLabel.CENTER);
		explainLabel.setForeground(Color.blue);
		linetextLabel=new JLabel[5];
		fontSize =(int)(29*xpixel);
		for (int i = 1; i < 5; i++){
			linetextLabel[i]=new JLabel();
			linetextLabel[i].setFont(new Font("Serif", Font.PLAIN, fontSize));
			linetextLabel[i].setForeground(Color.blue);
			linetextLabel[i].setHorizontalAlignment(JLabel.LEFT);
			linetextLabel[i].setVerticalAlignment(JLabel.CENTER);
		}
		texttimiLabel=new JLabel[10];
		fontSize =(int)(22*xpixel);
		for (int i = 1; i < 10; i++){
			texttimiLabel[i]=new JLabel();
			texttimiLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
			texttimiLabel[i].setForeground(Color.blue);
			texttimiLabel[i].setHorizontalAlignment(JLabel.LEFT);
			texttimiLabel[i].setVerticalAlignment(JLabel.CENTER);
		}
		circleLabel=new JLabel[4];
		for (int i = 1; i < 4; i++){
			circleLabel[i] = new JLabel(circleWIcon);
		}
		circle2Label=new JLabel[6];
		for (int i = 1; i < 6; i++){
			circle2Label[i] = new JLabel(circleWIcon);
		}
		buttonPanel=new JLabel(buttonPanelIcon);
		baseanswerLabel=new JLabel(answerbaseIcon);
		textanswerbaseLabel = new JLabel();
		fontSize =(int)(46*xpixel);
		textanswerbaseLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		textanswerbaseLabel.setForeground(Color.blue);
		textanswerbaseLabel.setHorizontalAlignment(JLabel.CENTER);
		textanswerbaseLabel.setVerticalAlignment(JLabel.CENTER);
		answerbaseLabel= new JLabel(numberGIcon);
		fontSize =(int)(40*xpixel);
		wordpoundsLabel = new JLabel();
		wordpoundsLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		wordpoundsLabel.setForeground(Color.blue);
		wordpoundsLabel.setHorizontalAlignment(JLabel.CENTER);
		wordpoundsLabel.setVerticalAlignment(JLabel.CENTER);
		fontSize =(int)(30*xpixel);
		tittle1baseLabel = new JLabel();
		tittle1baseLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		tittle1baseLabel.setForeground(Color.blue);
		tittle1baseLabel.setText("ANSWER:");
		tittle2baseLabel = new JLabel();
		tittle2baseLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		tittle2baseLabel.setForeground(Color.blue);
		pinakasLabel=new JLabel(pinakasIcon);
		numberLabel=new JLabel[6];
		textnumberLabel=new JLabel[6];
		fontSize = (int)(40*xpixel);
		for (int i = 1; i < 5; i++){
			numberLabel[i] = new JLabel(numberGIcon);
			textnumberLabel[i] = new JLabel();
			textnumberLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
			textnumberLabel[i].setForeground(Color.blue);
			textnumberLabel[i].setHorizontalAlignment(JLabel.CENTER);
			textnumberLabel[i].setVerticalAlignment(JLabel.CENTER);
		}
		gotextLabel=new JLabel();
		fontSize =(int)(22*xpixel);
		gotextLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		gotextLabel.setForeground(Color.blue);
		gotextLabel.setHorizontalAlignment(JLabel.LEFT);
		gotextLabel.setVerticalAlignment(JLabel.CENTER);
		texthelpLabel=new JLabel();
		fontSize =(int)(25*xpixel);
		texthelpLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		texthelpLabel.setForeground(Color.blue);
		texthelpLabel.setHorizontalAlignment(JLabel.LEFT);
		texthelpLabel.setVerticalAlignment(JLabel.CENTER);
		operationLabel=new JLabel[5];
		for (int i = 1; i < 5; i++){
			operationLabel[i] = new JLabel();
		}

		//Put them (i.e. the loaded pictures ICONS) onto the screen----
		add(playb);
		playb.addActionListener(this);
		add(exitb);
		exitb.addActionListener(this);
		add(homeb);
			homeb.addActionListener(this);
		add(instructions1b);
		instructions1b.addActionListener(this);
		add(instructions2b);
		instructions2b.addActionListener(this);
		add(instructions3b);
		instructions3b.addActionListener(this);
		add(instructions4b);
		instructions4b.addActionListener(this);
		add(instructions5b);
		instructions5b.addActionListener(this);
		add(gob);
			gob.addActionListener(this);
		add(writeb);
			writeb.addActionListener(this);
		///////////////////////////////////
		for (int i = 1; i < 6; i++){
			add(numsuccessLabel[i]);	
			add(numsuccessPanel[i]);
			add(successPanel[i]);
			add(triesPanel[i]);
		}
		////////////////////////////////
		add(helpb);
			helpb.addActionListener(this);
		add(againb);
			againb.addActionListener(this);
		//////////////////////////
		add(gotextLabel);
		
		for (int i = 1; i < 5; i++){
			add(linetextLabel[i]);
		}

		add(textLabel);
		for (int i = 1; i < 10;i++){
			add(texttimiLabel[i]);
		}
		add(katalogosLabel);
		for (int i= 1; i < 6; i++){
			add(histtextanswerLabel[i]);
		}
		
		for (int i = 1; i < 5 ; i++){
			add(textnumberLabel[i]);
			////////////////////////////////
			add(numberLabel[i]);
			// Each clickable label gets its own listener instance; mouseClicked works out which
			// label was hit from the event source.
			numberLabel[i].addMouseListener(new theMouseListener());
		}
	
		add(texthelpLabel);
		add(wordpoundsLabel);
		
		for (int i = 1; i < 5 ; i++){
			add(operationLabel[i]);
			//NEXT LINE ADDED FOR USING THE REGISTERED - MOUSE
			operationLabel[i].addMouseListener(new theMouseListener());
		}
		/////////////////////////////////////////////////
	
		add(oppLabel);
		add(baseLabel);
		for (int i = 1; i < 6; i++){
			add(histanswerLabel[i]);
	}
	
		for (int i = 1; i < 4; i++){
			add(circleLabel[i]);
			//NEXT LINE ADDED FOR USING THE REGISTERED - MOUSE
			circleLabel[i].addMouseListener(new theMouseListener());
		}
		for (int i = 1; i < 6; i++){
			add(circle2Label[i]);
			//NEXT LINE ADDED FOR USING THE REGISTERED - MOUSE
			circle2Label[i].addMouseListener(new theMouseListener());
		}
		
		//////////////////////////////////////////////////
		for (int i = 1; i < 21; i++){
			add(button[i]);
			button[i].addActionListener(this);
		}
		for (int i = 1; i < 3; i++){
			add(button2[i]);
			button2[i].addActionListener(this);
		}

	
		add(textanswerbaseLabel);
		add(tittle1baseLabel);
		add(tittle2baseLabel);
	
		add(answerbaseLabel);
		add(baseanswerLabel);
		answerbaseLabel.addMouseListener(new theMouseListener());
		add(pinakasLabel);
		pinakasLabel.addMouseListener(new theMouseListener());
		///////////////

		//////////////
		add(buttonPanel);
	
		//////
		add(historyb);
		add(newhistoryb);
		add(infoLabel);

		add(infoPanel);

		//////////////////////////
		add(explainLabel);
		add(explainPanel);
		
		add(backgroundPanel);
		add(historyPanel);	
		add(wallPanelLabel);
		add(floorPanelLabel);

		//////////////////////////////////////////
		//***************************************************************************************************************************
	screenForChoices();
	////////////////////////////////////////////////////////////////////////////////
	findtheposition(10, 10, 75, 60);
	playb.setBounds(xpos, ypos, xwidth, yheight);
	
	findtheposition(10, 80, 75, 60);
	exitb.setBounds(xpos, ypos, xwidth, yheight);
	
	// Fills the word table once; the previous-problem trackers start at 0, meaning no earlier
	// game.
	definelines();
	previousproblem = 0;
	previousproblem1 = 0;
	previousproblem2 = 0;
	previousnum1 = 0;
	previousnum2 = 0;
	withsound = true;
	firsttime = true;
}

/**
 * Fits the largest 1366:768 rectangle to the screen and trims 4% off its height. A 1920x1080
 * screen has ratio 0.5625, which is not below 0.5622, so width stays 1920, height =
 * (int)(0.56222546*1920) = 1079, then (int)(0.96*1079) = 1035, giving xpixel 1.4056 and ypixel
 * 1.3477. A 2560x1080 screen is wider, so height stays 1080, width becomes (int)(1.77864583*1080)
 * = 1920 and height 1036.
 */
public void adjustscreen(){
			ratio = ((float)768/1366);
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			int screenWidth = screen.width;
			int screenHeight = screen.height;
			float screenRatio = ((float)screenHeight/screenWidth);
			float original1366by768HRatio = 0.56222546f;
			float original1366by768WRatio = 1.77864583f;
			// Wider than 16:9 means height limits the size; otherwise width limits it.
			if (screenRatio < original1366by768HRatio){
				screenH = screenHeight;
				screenW = (int)(original1366by768WRatio * screenH);
				screenH = (int)(0.96 * screenH);
				xpixel = screenW/1366.f;
				ypixel = screenH/768.f;
			} else {
					screenW = screenWidth;
				screenH = (int) (original1366by768HRatio * screenW);
				screenH = (int)(0.96 * screenH);
				xpixel = screenW/1366.f;
				ypixel = screenH/768.f;
			}

}


/**
 * Maps word codes to text; gaps in the codes are left null, and the problem templates reference
 * only defined codes. Codes 18 and 19 both read "one ", so the toy-number test in defineproblems
 * picks the same text either way.
 */
public void definelines(){

theword[1]="doll ";
theword[2]="ball ";
theword[3]="airplane ";
theword[4]="bear ";
theword[5]="doggy ";
theword[6]="kitten ";
theword[7]="drum ";
theword[8]="ship ";
theword[9]="tractor ";
theword[13]=".  ";
theword[14]=" ";
theword[15]="?";
theword[16]=", ";
theword[17] = "bought ";
theword[18] = "one ";
theword[19] = "one ";
theword[20] = "How much money ";
theword[21] = "will ";
theword[22] = "pay ";
theword[23] = "gave ";
theword[24] = "bank note ";
theword[25] = "\u00A3 ";
theword[26] = "has ";
theword[27] = "buy ";
theword[28] = "money ";
theword[29] = "of ";
theword[30] = "of ";
theword[31] = "and ";
theword[32] = "change ";
theword[33] = "remain ";
theword[34] = "Are ";
theword[35] = "enough ";
theword[36] = "for ";
theword[37] = "to ";
theword[38] = "needs ";
theword[39] = "yet ";
theword[40] = " ";
theword[41] = "Tomas ";
theword[42] = "George ";
theword[43] = "Helen ";
theword[44] = "of ";
theword[45] = "take";
theword[46] = "he ";
theword[47] = "she ";
theword[48] = "him ";
theword[49] = "her  ";
theword[50] = "How much  ";
theword[51] = "does  ";
theword[52] = "need ";
	
}


/**
 * Rebuilds the sentence templates from the current namenum, thesex, toynum1, toynum2 and thenum,
 * so it must run after those are chosen; definenumbers calls it last. For problem 1 with namenum
 * 2, toys 2 and 3 and thesex 1, positions 1 to 8 read name, "bought one ball and one airplane .  "
 * and positions 9 to 13 read "How much money will he pay?".
 */
public void defineproblems(){
// Clears all templates first so that codes from a longer earlier sentence cannot leak into a
// shorter one.
for (int i = 0; i <51; i++){
	for (int j=0; j<31; j++){
		probleminstructions[i][j]=0;
	}
}
for (int i = 0; i <51; i++){
	thetype[i]=0;
}

for (int i = 0; i <51; i++){
	for (int j=0; j<4; j++){
		newline[i][j]=0;
	}
}

// Pronoun codes: 46/48 for thesex 1 and 47/49 otherwise; they are assigned before problem 1 reads
// them, and problems 2, 3 and 5 reuse the same values.
int toypoisex1,toypoisex2;
// Type 1 means theRezult = thenum[1] + thenum[2].
thetype[1]=1;
linesofproblem[1] = 2;

probleminstructions[1][1] = (40+namenum);
probleminstructions[1][2] = 17;

if (toynum1 < 5) {
	probleminstructions[1][3] = 19;
}
else{
	probleminstructions[1][3] = 18;
}
probleminstructions[1][4] = toynum1;
probleminstructions[1][5] = 31;
if (thesex == 1) {toypoisex1 =46; toypoisex2 = 48;}
else {toypoisex1 =47; toypoisex2 = 49;}

if (toynum2 < 5)  {probleminstructions[1][6] = 19;}
else {probleminstructions[1][6] = 18;}
probleminstructions[1][7] = toynum2;
probleminstructions[1][8] = 13;
probleminstructions[1][9] = 20;
probleminstructions[1][10] = 21;
probleminstructions[1][11] = toypoisex1  ;
probleminstructions[1][12] = 22;
probleminstructions[1][13] = 15;

newline[1][1] = 9;
newline[1][2] = 14;

// Type 2 means theRezult = thenum[1] - thenum[2]; code 101 is replaced by the owned money
// thenum[1] when the text is written.
thetype[2]=2;
linesofproblem[2] = 2;

probleminstructions[2][1] = (40+namenum);
probleminstructions[2][2] = 26;
probleminstructions[2][3] = 101;

probleminstructions[2][4] = 25;
probleminstructions[2][5] = 31;
probleminstructions[2][6] = toypoisex1 ;
probleminstructions[2][7] = 21;
probleminstructions[2][8] = 27;

if (toynum1 > 4) {
	probleminstructions[2][9] = 18;
}
else{
	probleminstructions[2][9] = 19;
}
probleminstructions[2][10] = toynum1;
probleminstructions[2][11] = 13;
probleminstructions[2][12] = 20;
probleminstructions[2][13] = 21;
 probleminstructions[2][14] =33;
 probleminstructions[2][15] = 37;
 probleminstructions[2][16] = toypoisex2;

probleminstructions[2][17] = 15;

newline[2][1] = 12;
newline[2][2] = 18;


// Problem 3 gives a banknote, code 101 holding 10, and asks for the change, thenum[1] - thenum[2].
thetype[3]=2;
linesofproblem[3] = 3;

probleminstructions[3][1] = (40+namenum);
probleminstructions[3][2] = 17;

if (toynum1 > 4) {
	probleminstructions[3][3] = 18;
}
else{
	probleminstructions[3][3] = 19;
}
probleminstructions[3][4] = toynum1;
probleminstructions[3][5] = 31;
probleminstructions[3][6] = toypoisex1;
probleminstructions[3][7] = 23;
probleminstructions[3][8] = 18;
probleminstructions[3][9] = 24;
probleminstructions[3][10] = 44;
probleminstructions[3][11] = 101;
probleminstructions[3][12] = 25;
probleminstructions[3][13] = 13;
probleminstructions[3][14] = 50;
probleminstructions[3][15] = 32;
probleminstructions[3][16] = 21;
probleminstructions[3][17] = toypoisex1;
probleminstructions[3][18] = 45;
probleminstructions[3][19] = 15;

newline[3][1] = 11;
newline[3][2] = 14;
newline[3][3] = 20;


// Type 3 asks whether money thenum[3], code 103, covers two toys, with theRezult = thenum[3] -
// thenum[1] - thenum[2]; a negative result makes NO the right answer.
thetype[4]=3;

linesofproblem[4] = 2;

probleminstructions[4][1] = (40+namenum);
probleminstructions[4][2] = 26;
probleminstructions[4][3] = 103;
probleminstructions[4][4] = 25;
probleminstructions[4][5] = 13;
probleminstructions[4][6] = 34;
probleminstructions[4][7] = 35;
probleminstructions[4][8] = 37;
probleminstructions[4][9] = 27;

if (toynum1 > 4) {
	probleminstructions[4][10] = 18;
}
else{
	probleminstructions[4][10] = 19;
}
probleminstructions[4][11] = toynum1;
probleminstructions[4][12] = 31;

if (toynum2 > 4) {
	probleminstructions[4][13] = 18;

}
else{
	probleminstructions[4][13] = 19;
}
probleminstructions[4][14] = toynum2;
probleminstructions[4][15] = 15;

newline[4][1] = 13;
newline[4][2] = 16;


// Problem 5 asks how much more is needed: code 102 is the owned money thenum[2], the toy costs
// thenum[1] and theRezult = thenum[1] - thenum[2].
thetype[5]=2;
linesofproblem[5] = 2;

probleminstructions[5][1] = (40+namenum);
probleminstructions[5][2] = 26;
probleminstructions[5][3] = 102;
probleminstructions[5][4] = 25;
probleminstructions[5][5] = 13;
probleminstructions[5][6] = 20;
probleminstructions[5][7] = 51;
probleminstructions[5][8] = toypoisex1;
probleminstructions[5][9] = 52;
probleminstructions[5][10] = 37;
probleminstructions[5][11] = 27;
probleminstructions[5][12] = 18;

probleminstructions[5][13] = toynum1;
probleminstructions[5][14] = 15;

newline[5][1] = 12;
newline[5][2] = 15;


thetype[6] = 1;

linesofproblem[6] = 3;

probleminstructions[6][1] = 39;
probleminstructions[6][2] = 28;
probleminstructions[6][3] = 24;
probleminstructions[6][4] = 27;
probleminstructions[6][5] =  101;
if (thenum[1] == 1){
	probleminstructions[6][6] = 7;
}
else{
	probleminstructions[6][6] = 5;
}
probleminstructions[6][7] = 14;
probleminstructions[6][8] = 21;
probleminstructions[6][9] = 38;
probleminstructions[6][10] = 29;
probleminstructions[6][11] = 24;
probleminstructions[6][12] = 27;
probleminstructions[6][13] = 102;
if (thenum[2] == 1){
	probleminstructions[6][14] = 7;
}
else{
	probleminstructions[6][14] = 5;
}
probleminstructions[6][15] = 14;
if (thenum[2] == 1) {
	probleminstructions[6][16] = 44;
}
else{
	probleminstructions[6][16] = 31;
}

probleminstructions[6][17] = 13;
probleminstructions[6][18] = 9;
probleminstructions[6][19] = 5;
probleminstructions[6][20] = 14;
probleminstructions[6][21] = 27;
probleminstructions[6][22] = 38;
probleminstructions[6][23] = 29;
probleminstructions[6][24] = 24;
probleminstructions[6][25] = 15;

newline[6][1] = 12;
newline[6][2] = 18;
newline[6][3] = 26;


thetype[7] = 1;

linesofproblem[7] = 3;

probleminstructions[7][1] = 39;
probleminstructions[7][2] = 28;
probleminstructions[7][3] = 24;
probleminstructions[7][4] = 27;
probleminstructions[7][5] =  101;
if (thenum[1] == 1){
	probleminstructions[7][6] = 7;
}
else{
	probleminstructions[7][6] = 5;
}
probleminstructions[7][7] = 14;
probleminstructions[7][8] = 21;
probleminstructions[7][9] = 38;
probleminstructions[7][10] = 29;
probleminstructions[7][11] = 24;
probleminstructions[7][12] = 27;
probleminstructions[7][13] = 102;
if (thenum[2] == 1){
	probleminstructions[7][14] = 7;
}
else{
	probleminstructions[7][14] = 5;
}
probleminstructions[7][15] = 13;
probleminstructions[7][16] = 9;
probleminstructions[7][17] = 30;

probleminstructions[7][18] = 14;
probleminstructions[7][19] = 5;
probleminstructions[7][20] = 14;
probleminstructions[7][21] = 27;
probleminstructions[7][22] = 38;
probleminstructions[7][23] = 28;
probleminstructions[7][24] = 24;
probleminstructions[7][25] = 15;

newline[7][1] = 12;
newline[7][2] = 16;
newline[7][3] = 26;



thetype[8] = 1;

linesofproblem[8] = 3;

probleminstructions[8][1] = 39;
probleminstructions[8][2] = 28;
probleminstructions[8][3] = 24;
probleminstructions[8][4] = 27;
probleminstructions[8][5] =  102;
if (thenum[1] == 1){
	probleminstructions[8][6] = 7;
}
else{
	probleminstructions[8][6] = 5;
}
probleminstructions[8][7] = 14;
probleminstructions[8][8] = 21;
probleminstructions[8][9] = 38;
probleminstructions[8][10] = 29;
probleminstructions[8][11] = 24;
probleminstructions[8][12] = 27;
probleminstructions[8][13] = 101;
if (thenum[2] == 1){
	probleminstructions[8][14] = 7;
}
else{
	probleminstructions[8][14] = 5;
}
probleminstructions[8][15] = 13;
probleminstructions[8][16] = 9;
probleminstructions[8][17] = 31;

probleminstructions[8][18] = 14;
probleminstructions[8][19] = 5;
probleminstructions[8][20] = 14;
probleminstructions[8][21] = 27;
probleminstructions[8][22] = 38;
probleminstructions[8][23] = 28;
probleminstructions[8][24] = 24;
probleminstructions[8][25] = 15;

newline[8][1] = 12;
newline[8][2] = 16;
newline[8][3] = 26;


}

/**
 * Shows the pressed number in the slot chosen by postowrite and updates its error mark. For the
 * answer slot the mark is set only here, by comparing theAnswer with theRezult after
 * findifitiswrong has run.
 */
public void writenumber(String strp){

	iswrong[postowrite] = false;

findifitiswrong();

switch(postowrite){

	case 1:
		textanswerbaseLabel.setText(strp);
		if (theAnswer != theRezult) { iswrong[postowrite] = true;}
		break;
	
	case 2:
		textnumberLabel[1].setText(strp);
		break;
	case 3:
		textnumberLabel[2].setText(strp);
	
}

}

/**
 * Decides whether the sketch boxes hold the right numbers. For slots 2 and 3 it first marks the
 * slot wrong, then clears both marks when the boxes agree with the problem. In types 1 and 3,
 * order does not matter: with thenum 4 and 3, putting 3 in box 1 while box 2 is empty matches the
 * second test and clears both marks. In type 2, box k-1 must equal thenum[k-1] exactly.
 */
public void findifitiswrong(){
	if (postowrite>1){
		iswrong[postowrite]=true;
	}
	// Addition types accept the two addends in either order, because swapping them gives the same
	// sum.
	if ((thetype[theproblem] == 1) | (thetype[theproblem] == 3)){
		if (postowrite==2){
			// A box counts as right when it holds one addend and the other box holds the other
			// addend or is still empty.
			if (((numberofLabel[1] == thenum[1]) & ((numberofLabel[2] == thenum[2])|(stofposition[3] == ""))) == true){
				iswrong[2] = false;
				iswrong[3] = false;
			}
			if (((numberofLabel[1] == thenum[2]) & ((numberofLabel[2] == thenum[1])|(stofposition[3] == ""))) == true){
				iswrong[2] = false;
				iswrong[3] = false;
			}
		}
		if (postowrite == 3){
			if (((numberofLabel[2] == thenum[2]) & ((numberofLabel[1] == thenum[1])|(stofposition[2] == ""))) == true){
				iswrong[2] = false;
				iswrong[3] = false;
			}
			if (((numberofLabel[2] == thenum[1]) & ((numberofLabel[1] == thenum[2])|(stofposition[2] == ""))) == true){
				iswrong[2] = false;
				iswrong[3] = false;
			}
		}		
	}
	else{
		// Ordered check for subtraction: the minuend must be in box 1 and the subtrahend in box 2.
		if (numberofLabel[postowrite-1] == thenum[postowrite-1]){iswrong[postowrite] = false;}
	}	

}

/**
 * Resets the current slot's icon to green, re-runs the error check and turns that slot red if it
 * is marked wrong.
 */
public void changecolor(){
	if (postowrite == 1) {
		answerbaseLabel.setIcon(numberGIcon);
	}

	if (postowrite > 1) {
		numberLabel[postowrite -1].setIcon(numberGIcon);
	}
	findifitiswrong();
	switch(postowrite){

	case 1:
		if (iswrong[1]){answerbaseLabel.setIcon(numberRIcon);}		
	break;
	
	case 2:
		if (iswrong[2]){numberLabel[1].setIcon(numberRIcon);}
		break;
	case 3:
		if (iswrong[3]){numberLabel[2].setIcon(numberRIcon);}
		break;
	case 4:
	if (iswrong[4]){numberLabel[3].setIcon(numberRIcon);}
	break;
	case 5:
	if (iswrong[5]){numberLabel[4].setIcon(numberRIcon);}
	break;
	}

}
//////////////////////////////////////////////////////////////////////	
public void actionPerformed(ActionEvent evt) {

	// Reloads the file before drawing, so the chart shows what is saved.
	if (evt.getSource() == historyb)
	{
		
		readhistory();
		displayHistory();
	}	
	

	if (evt.getSource() == newhistoryb)
	{
	
	// Zeroes all counters and rewrites the file with five "0,0" lines.
	initialiseHistory(2);
	}	


	if (evt.getSource() == playb)
	{
		// Leaves the choices screen, then draws a new weighted problem through imagesrun; home,
		// help and write stay disabled until the opening sound thread releases them.
		fromwhere=2;
		clearScreenOfplay();
		screenForPlay();
		homeb.setEnabled(false);
		helpb.setEnabled(false);
		writeb.setEnabled(false);
		imagesrun();
	}
	if (evt.getSource() == againb) {
		// again makes imagesrun keep the current theproblem and draw only new numbers, names and
		// toys.
		again = true;
		clearScreenOfplay();
		screenForPlay();
		playb.setEnabled(false);
		homeb.setEnabled(false);
		helpb.setEnabled(false);
		writeb.setEnabled(false);
		imagesrun();
		helpb.setEnabled(true);
		writeb.setEnabled(true);
	}
	if (evt.getSource() == homeb)
	{
			fromwhere = 1;
			screenForChoices();
	}

	// Help starts at step 0, which draws the board; each later go click raises thestep and runs
	// teacherhelp again to add the next piece. The number buttons are disabled for problem 4,
	// which is answered with YES/NO.
	if (wait==false & evt.getSource() == helpb)
	{
		clearhelp();
		hastakenhelp = true;
		wait=true;
		towrite = false;
		tohelp = true;
		thestep = 0;
		if (theproblem == 4){
			buttonsnotenabled();	
		}
		teacherhelp helpnow = new teacherhelp();
		Thread t = new Thread(helpnow);
		t.start();
	}
	if (evt.getSource() == exitb)
	{
		// Returns to the launcher with the saved startup values; a failure is ignored.
		try {
		AppLauncher.returnToEnLoaderAndExit(Gproblems2.class, level, case1, page, choice, fromwhereLoader,userId);
		}
		catch (Exception e) {}
	}
////////////////////////////////////////////////////////////////////////////////
	if (wait==false & evt.getSource() == instructions1b)
	{
		// Each instruction button sets wait so that no other gated action starts while its sound
		// plays; the thread clears it after sleeping.
		wait = true;
		instructions1 inst1 = new instructions1();
		Thread t = new Thread(inst1);
		t.start();
}
	if (wait==false & evt.getSource() == instructions2b)
	{
		wait = true;
		writeinstructions1 instw1 = new writeinstructions1();
		Thread t = new Thread(instw1);
		t.start();
}
	if (wait==false & evt.getSource() == instructions3b)
	{
		wait = true;
		goinstructions1 ig1 = new goinstructions1();
		Thread t = new Thread(ig1);
		t.start();
}
	if (wait==false & evt.getSource() == instructions4b)
	{
		wait = true;
		playagaininstructions iag1 = new playagaininstructions();
		Thread t = new Thread(iag1);
		t.start();
	}
	if (wait==false & evt.getSource() == instructions5b)
		{
			wait = true;
			chooseprobleminstructions cp1 = new chooseprobleminstructions();
			Thread t = new Thread(cp1);
			t.start();
		}

	if (wait==false & evt.getSource() == gob)
	{
		thestep = thestep + 1;
		teacherhelp helpnow = new teacherhelp();
		Thread t = new Thread(helpnow);
		t.start();
	}
	if (wait==false & evt.getSource() == writeb)
	{
		// Switches to sketch mode: the answer box turns white, the number buttons come on and the
		// sketch board is drawn on a separate thread.
		clearhelp();
		operationiswritten = false;
		towrite = true;
		tohelp = false;
		gob.setEnabled(false);
		instructions3b.setEnabled(false);
		answerbaseLabel.setIcon(numberWIcon);
		buttonsenabled();
		sketchproblem skt = new sketchproblem();
		Thread t = new Thread(skt);
		t.start();
	}
	
	//THE MAIN ACTION IS BELOW 
	for (int intppal = 1 ; intppal < 11; intppal++){
		if (wait==false & evt.getSource() == button[intppal])
		{
			answerisgiven = true;
			theAnswer = intppal;
			String strp = Integer.toString(intppal);
			// Box numbers are stored at postowrite-1, so slot 2 fills numberofLabel[1].
			numberofLabel[postowrite-1]=intppal;
			writenumber(strp);
			stofposition[postowrite] = strp;
			// Recolors all sketch boxes after a sketch entry, because one entry can change whether
			// the other box counts as right.
			if (postowrite != 1) {changeallLabelscolor();}
			if (postowrite == 1){
				wait = true;
				ending endnow = new ending();
				Thread t = new Thread(endnow);
				t.start();
			}
		}
	}

	// YES is right when the money covers both toys (theRezult 0 or more). With thenum[3] 7 and toy
	// prices 3 and 5, theRezult = 7 - 3 - 5 = -1, so NO is correct.
	for (int intppal = 1 ; intppal < 3; intppal++){
		if (wait==false & evt.getSource() == button2[intppal])
		{
			if ((intppal == 1) & (theRezult > -1)) {iscorrect = true;};
			if ((intppal == 1) & (theRezult < 0)) {iscorrect = false;};
			if ((intppal == 2) & (theRezult < 0)) {iscorrect = true;};
			if ((intppal == 2) & (theRezult > -1)) {iscorrect = false;};
			wait = true;
			ending2 endnow = new ending2();
			Thread t = new Thread(endnow);
			t.start();
		}
	}

}

//*************************************************************
public void findtheposition(int x,int y,int widthp,int heightp) {
	xpos=(int)(x*xpixel);
	ypos=(int)(y*ypixel);
	xwidth=(int)(widthp*xpixel);
	yheight=(int)(heightp*ypixel);
}
//*************************************************************
public void findIconsizes(int widthp,int heightp) {
	xIconWidth = (int)(widthp*xpixel);
	yIconHeight = (int)(heightp*ypixel);
}

/**
 * Picks name 1 to 3 uniformly; only name 3 uses thesex 2.
 */
public void definename(){
Random rand = new Random();
int n = rand.nextInt(3) + 1;
namenum = n;
thesex = 1;
if (namenum == 3) {thesex = 2;}
}

/**
 * Draws both toys from 1 to 9 by rejection, redrawing until a value falls in the set allowed for
 * thesex. thesex 1 gives toynum1 in {2,3,7,8,9} and toynum2 in {2,3,4,5,9}; thesex 2 gives toynum1
 * in {1,4,5,6} and toynum2 in {1,2,3,6,7,8}. toynum2 also excludes toynum1, and each allowed set
 * keeps at least one value, so the loops end.
 */
public void definetoysnum(){
Random rand = new Random();
toynum1=0; toynum2=0;
if (thesex == 1) {
	while ((toynum1 == 0) | (toynum1 ==1) | (toynum1 ==4) | (toynum1 ==5) | (toynum1 ==6)){
		toynum1  = rand.nextInt(9) +1;}

	}

if (thesex == 2) {
	while ((toynum1 == 0) | (toynum1 ==2) | (toynum1 ==3) |
	(toynum1 ==7) | (toynum1 ==8) | (toynum1 ==9)){
		toynum1  = rand.nextInt(9) +1;}
	}

if (thesex == 1) {
	while ((toynum2 == 0) | (toynum2 ==1) |  (toynum2 == 6) |
	(toynum2 ==7) | (toynum2 ==8) | 
	(toynum2 ==7) | (toynum2 ==8) | (toynum2 == toynum1))  {
			toynum2  = rand.nextInt(9) +1;}
}

if (thesex == 2) {
	while ((toynum2 == 0) | (toynum2 ==4) | (toynum2 ==5) | (toynum2 ==9) |
	(toynum2 ==10) | (toynum2 ==11) | (toynum2 ==12) | (toynum2 == toynum1)){
		toynum2  = rand.nextInt(9) +1;}
}
}

//////////////////////
public void definenumbers(){
Random random = new Random();
if (theproblem == 1) {
	thenum[1]=random.nextInt(8)+1;
	// Seeding thenum[2] with 10 forces the loop to draw at least once; it redraws 1 to 8 until the
	// sum is at most 10, so thenum[1] 8 allows only 1 or 2.
	thenum[2]=10;
	while (thenum[1]+thenum[2]>10){
		thenum[2]=random.nextInt(8)+1;
	}
}
if (theproblem == 2) {
	thenum[1]=random.nextInt(6)+4;
	// thenum[2] is 1 to thenum[1]-1: thenum[1] 4 gives nextInt(3)+1, which is 1 to 3, so the
	// change is at least 1.
	thenum[2]=random.nextInt(thenum[1]-1)+1;
}
if (theproblem == 3) {
	thenum[1]=10;
	thenum[2]=random.nextInt(9)+1;
}
if (theproblem == 4) {
	// Money 4 to 9 and two prices 1 to 6 each, so the difference ranges from -8 to 7 and both YES
	// and NO occur.
	thenum[3]=random.nextInt(6)+4;
	thenum[1]=random.nextInt(6)+1;
	thenum[2]=random.nextInt(6)+1;
}
if (theproblem == 5) {
	thenum[1]=random.nextInt(6)+4;
	// thenum[2] is 2 to thenum[1]-1, so the amount still needed is between 1 and thenum[1]-2.
	thenum[2]=random.nextInt(thenum[1]-2)+2;
}	

// In problems 1 and 4 the two named toys carry the problem's numbers as prices, while every other
// toy gets a random 1 to 8 as decoration.
if ((theproblem == 1) | (theproblem == 4)) {
	toytimi[toynum1]=thenum[1];
	toytimi[toynum2]=thenum[2];
	for (int ii = 1; ii <10; ii++){
		if ((ii != toynum1)&(ii != toynum2)) {
			toytimi[ii]=random.nextInt(8)+1;
		}
	}
}

if ((theproblem == 2) |(theproblem == 3) | (theproblem == 5)) {
	toytimi[toynum1]=thenum[2];
	// In problem 5 the toy's price is thenum[1], the larger number, because the child has
	// thenum[2].
	if (theproblem == 5) {toytimi[toynum1]=thenum[1];}
	for (int ii = 1; ii <10; ii++){
		if (ii != toynum1) {
			toytimi[ii]=random.nextInt(8)+1;
		}
	}
}
// Must come after the numbers and prices, because the templates copy toynum values and test
// thenum.
defineproblems();
typeofproblem = thetype[theproblem];
switch(typeofproblem){
	case 1:
	theRezult = thenum[1] + thenum[2];
	break;
	case 2:
	theRezult = thenum[1] - thenum[2];
	break;
	case 3:
	theRezult = thenum[3] - thenum[1] - thenum[2];
	break;
}
}

	////////////////////////////////
public void writeproblem(){

	// Lays out the whole play screen: the text lines, the price list, the answer area and the
	// number buttons. It ends by starting the first-instruction thread, which enables the inputs
	// after its sound.
	findtheposition(300,20,800,120);
	textLabel.setBounds(xpos,ypos, xwidth, yheight);
	String st1 = Integer.toString(thenum[1])+" ";
	String st2 = Integer.toString(thenum[2])+" ";
	String st3 = Integer.toString(thenum[3])+" ";
	String st4 = Integer.toString(thenum[4])+" ";
	// Word codes 101 to 103 become the current numbers, each followed by a space, so templates can
	// place numbers like words.
	theword[101]=st1;
	theword[102]=st2;
	theword[103]=st3;
	
	//How to put on the screen the problem
	int irow,xrow,yrow;
	//linesofproblem[theproblem] gives the number of lines
	int linescorrection=0;
	// Two-line problems are moved 15 design units lower to sit centred in the space made for three
	// lines.
	if ((linesofproblem[theproblem] == 2)) {linescorrection = 15;}
	yrow = 20+linescorrection;
	String strtotal="";
	String strpartial ="";
	// Line k of the text concatenates the words from one newline boundary up to just before the
	// next.
	for (int j =1;j < newline[theproblem][1] ; j++){
		irow = probleminstructions[theproblem][j];
		 strpartial = theword[irow];
		strtotal = strtotal + strpartial;
	}
	linetextLabel[1].setText(strtotal);
	xrow = 320;
	int linespace=37;
	findtheposition(xrow, yrow, 750,40);
	linetextLabel[1].setBounds(xpos,ypos, xwidth, yheight);

	strtotal="";
	strpartial ="";
	
	for (int j =newline[theproblem][1];j < newline[theproblem][2] ; j++){
		irow = probleminstructions[theproblem][j];
		strpartial = theword[irow];
		strtotal = strtotal + strpartial;
	}
	linetextLabel[2].setText(strtotal);
			
	findtheposition(xrow, yrow+linespace, 750,40);
	linetextLabel[2].setBounds(xpos,ypos, xwidth, yheight);

	if (linesofproblem[theproblem] > 2){
		strtotal="";
		strpartial ="";
		for (int j =newline[theproblem][2] ; j < newline[theproblem][3] ; j++){
		irow = probleminstructions[theproblem][j];
		 strpartial = theword[irow];
		strtotal = strtotal + strpartial;
		}	
		linetextLabel[3].setText(strtotal);
		findtheposition(xrow, yrow + 2 * linespace, 750,40);
		linetextLabel[3].setBounds(xpos,ypos, xwidth, yheight);
	}

	findtheposition(380, 150, 660, 80);
	baseanswerLabel.setBounds(xpos,ypos, xwidth, yheight);
	findtheposition(430, 170, 200, 40);
	tittle1baseLabel.setBounds(xpos,ypos, xwidth, yheight);
	findtheposition(630, 167, 70, 50);
	answerbaseLabel.setBounds(xpos,ypos, xwidth, yheight);
	textanswerbaseLabel.setBounds(xpos,ypos, xwidth, yheight);

	findtheposition(300, 150, 800, 120);
	katalogosLabel.setBounds(xpos,ypos, xwidth, yheight);
	// Lays the nine toy prices in a 3x3 grid: column is i%3 with 0 turned into 3, row is i/3 minus
	// 1 for column 3. i=5 gives column 2, row 1, so design x 600 and y 190; i=6 gives column 3,
	// row 1, also at y 190.
	for (int i =1;i < 10; i++){
		int xcolumn =i%3;
		if (xcolumn == 0) {xcolumn = 3;}
		int ycolumnrow = i/3;
		if (xcolumn == 3) {ycolumnrow = ycolumnrow -1;}
		String str2 = Integer.toString(toytimi[i]);

		String str3 = texttoytimi[i]+str2+" "+"\u00A3";
		texttimiLabel[i].setText(str3);
		findtheposition(330+(xcolumn-1)*270,155+ycolumnrow*35,270,35);
		texttimiLabel[i].setBounds(xpos,ypos, xwidth, yheight);
	}
	
	
	findtheposition(380, 280, 660, 80);
	baseanswerLabel.setBounds(xpos,ypos, xwidth, yheight);
	findtheposition(430, 300, 200, 40);
	tittle1baseLabel.setBounds(xpos,ypos, xwidth, yheight);
	// Problem 4 has no answer box; it is answered with the YES/NO buttons placed below.
	if (theproblem != 4){
		findtheposition(630, 297, 70, 50);
		answerbaseLabel.setBounds(xpos,ypos, xwidth, yheight);
		textanswerbaseLabel.setBounds(xpos,ypos, xwidth, yheight);
	}

	//the enabled is false for the time of writing same text
	//write the buttons
	findtheposition(375, 610, 615, 50);
	buttonPanel.setBounds(xpos,ypos, xwidth, yheight);
	int xstart=325;
	int ystart=615;
	int interval=60;
	int xwidth1=54;
	int yheight1=40;
	// Number buttons 1 to 10 sit 60 design units apart, from x 385 to 925.
	for (int i =1;i < 11 ; i++){
		findtheposition(xstart+i*interval, ystart, xwidth1, yheight1);
		button[i].setBounds(xpos,ypos, xwidth, yheight);
	}
	// The buttons stay disabled until sayfirstinstruction finishes its sound.
	buttonsnotenabled();

	if (theproblem == 4){ 
		for (int i= 1; i < 3; i++){
			findtheposition(530+i*100, 300, 100, 40);			
			button2[i].setBounds(xpos,ypos, xwidth, yheight);
		}
	}
	sayfirstinstruction sayfirst = new sayfirstinstruction();
	Thread t = new Thread(sayfirst);
	t.start();

}

/////////////////////////
public void definesiraofanswers(){
int kk=1,n=1;
for (int i=1; i<5;i++){
siraofanswer[i]=0;
}
Random rand = new Random();
while (kk<5) {n= rand.nextInt(4)+1;
	if (siraofanswer[n]==0){siraofanswer[n]=kk;kk=kk+1;}
	}
}

/**
 * True when p repeats either of the two previous types.
 */
public boolean isnotperfect(int p, int p1, int p2){
	boolean isnot=false;
	if ((p == p1) | (p == p2)){isnot=true;}
	return isnot;
}
/**
 * Chooses the next type from the saved history, favouring weak and rarely tried types. With tries
 * 10/5/0/0/0 and successes 5/5: type 1 gets (int)(10*0.5)+2 = 7 slots plus (int)(10*(1-1)) = 0,
 * type 2 gets 0+2 = 2 plus (int)(10*(1-0.5)) = 5, and each untried type gets 15, so kt = 59. A
 * tried type gets at most 12+9 slots, so kt stays within 105 and fits numbertochoice. The draw
 * repeats until the type differs from the last two.
 */
public void definetheproblemnum(){
boolean isnotperfect = true;
readhistory();
int maxk =0;
for (int intppal = 1 ; intppal < 6; intppal++){
 if (maxk < tries[intppal])  {maxk = tries[intppal];}
}
// Local ratio array of tries relative to the most-tried type; it hides the field of the same name
// inside this method.
float ratio[] = new float[6];
for (int intppal = 1 ; intppal < 6; intppal++){
	if (maxk > 0) {ratio[intppal] = ( (float)tries[intppal])/maxk;}
	else {ratio[intppal] = 1;}
}

for (int intppal = 1 ; intppal < 6; intppal++){
	probabilitycorrect[intppal] = 2;
	if (tries[intppal] > 0) {probabilitycorrect[intppal] = ( (float)successes[intppal])/tries[intppal];}
}
for (int intppal = 1 ; intppal < 201; intppal++){
numbertochoice[intppal] = 0;
}
int kt = 0;
for (int intppal = 1 ; intppal < 6; intppal++){
	if (probabilitycorrect[intppal] != 2.f) {
		int addprob = (int)(10*(1- probabilitycorrect[intppal])) + 2;
		for (int kt1 =1;kt1 < addprob+1;kt1++){ 
		numbertochoice[kt+kt1] = intppal;
		}
		kt=kt+addprob;
		addprob = (int)(10*(1-ratio[intppal]));
		for (int kt1 =1;kt1 < addprob+1;kt1++){ 
		numbertochoice[kt+kt1] = intppal;
		}
		kt=kt+addprob;
	}
	if (probabilitycorrect[intppal] == 2.f) { 
		for (int kt1 =1;kt1 < 16;kt1++){ 
		numbertochoice[kt+kt1] = intppal;
		}
		kt=kt+15;
	}
	
}
int intp = 0;
Random rand = new Random();
// Every type holds at least two slots, so at least three of the five differ from the two excluded
// ones and the loop ends.
while (isnotperfect == true){
	intp = rand.nextInt(kt)+1;
	theproblem = numbertochoice[intp];
	isnotperfect = isnotperfect(theproblem,previousproblem1,previousproblem2);
}

}

public void buttonsenabled() {
	for (int intppal = 1 ; intppal < 11; intppal++){
		button[intppal].setEnabled(true);
	}
}
public void buttonsnotenabled() {
	for (int intppal = 1 ; intppal < 11; intppal++){
		button[intppal].setEnabled(false);
	}
}


/**
 * Starts one game: it hides and disables the inputs, places the game buttons, chooses the type
 * unless again or fromhistory already fixed it, then draws name, toys and numbers, writes the
 * problem and resets the slots to the answer box.
 */
public void imagesrun(){
	wait=false;
	towrite=false;
	tohelp=false;
	instructions1b.setEnabled(false);
	instructions2b.setEnabled(false);
	instructions3b.setEnabled(false); 
	gob.setEnabled(false);
	againb.setEnabled(false);
		instructions4b.setEnabled(false);
	playb.setEnabled(false);
	hastakenhelp = false;
	answerisgiven=false;
	//////////////////////////////////////////////////////////////////
	findtheposition(10, 220, 75, 60);
	instructions1b.setBounds(xpos,ypos, xwidth, yheight);
	findtheposition(10, 290, 75, 60);

	helpb.setBounds(xpos,ypos, xwidth, yheight);
	findtheposition(90, 290, 75, 60);
	instructions3b.setBounds(xpos,ypos, xwidth, yheight);
	findtheposition(90, 10, 75, 60);
	againb.setBounds(xpos,ypos, xwidth, yheight);
		findtheposition(170, 10, 75, 60);
	instructions4b.setBounds(xpos,ypos, xwidth, yheight);
		instructions4b.setEnabled(false);
	findtheposition(10, 360, 75, 60);
	writeb.setBounds(xpos,ypos, xwidth, yheight);
	findtheposition(90, 360, 75, 60);
	instructions2b.setBounds(xpos,ypos, xwidth, yheight);

/////////////////////////
if(fromhistory==false & again==false){
	definetheproblemnum();
}

	// Shifts the two-type memory once both entries exist: previousproblem2 takes the older type
	// and previousproblem1 the newest. While an entry is still 0, the checks after this shift fill
	// the memory instead.
	if ((previousproblem1>0)&(previousproblem2>0)){
	previousproblem2=previousproblem1;
	previousproblem1=theproblem;
	}
// Both flags last for one game only.
fromhistory=false;
again=false;
	
	
	if (previousproblem1==0){previousproblem1=theproblem;}
	else
	{
		if (previousproblem2==0){previousproblem2=previousproblem1;
		previousproblem1=theproblem;}
		}
	again=false;
	definename();
	definetoysnum();
	definenumbers();
	// Redraws the numbers while the type and both numbers equal the previous game, so "again"
	// never shows exactly the same problem twice in a row.
	while ((previousproblem == theproblem) & (previousnum1 == thenum[1]) & (previousnum2 == thenum[2])){
		definenumbers();
	}
	previousproblem = theproblem;
	previousnum1 = thenum[1];
	previousnum2 = thenum[2];
	writeproblem();

	// The answer box is the default input slot, and all slot texts and box numbers start empty.
	postowrite=1;
	for (int intppal = 0 ; intppal < 10; intppal++){
		stofposition[intppal]="";
	}
	for (int intppal = 1 ; intppal < 5; intppal++){
		numberofLabel[intppal]=0;
	}
}
///////////////////////////////////////////////////
public void clearhelp(){
		pinakasLabel.setBounds(-1000, 0, 0,0);
		gotextLabel.setBounds(0, 0, 0, 0);
		gob.setBounds(0, 0, 0, 0);
		for (int i=1;i < 3;i ++) {
			numberLabel[i].setBounds(-1000, 0, 0, 0);
			textnumberLabel[i].setBounds(-1000, 0, 0,0);
			textnumberLabel[i].setText("");
		}
		texthelpLabel.setBounds(-1000, 0, 0, 0);
		circleLabel[1].setBounds(-1000, 0, 0, 0);
		operationLabel[1].setBounds(-1000, 0, 0, 0);
		operationLabel[2].setBounds(-1000, 0, 0, 0);
}

/**
 * With argument 1 it hides all history-chart widgets; other values do nothing.
 */
public void clearisplay(int numofpanel){
	if (numofpanel == 1){
		for (int ii=1; ii < 6; ii++) {
			numsuccessPanel[ii].setBounds(-400, 0, 50, 50);
			numsuccessLabel[ii].setBounds(-400, 0, 50, 50);
			successPanel[ii].setBounds(-400, 0, 50, 50);
			triesPanel[ii].setBounds(-400, 0, 50, 50);
		}

		for (int ii = 1; ii < 6; ii++){
			histanswerLabel[ii].setBounds(-1000, 0, 0, 0);
			histtextanswerLabel[ii].setBounds(-1000, 0, 0, 0);
		}

		explainPanel.setBounds(-1000, 0, 0,0);
		explainLabel.setBounds(-1000, 0, 0,0);
	}
}

/////////////////////////////////////
public void screenForChoices(){
	clearisplay(1);
	playb.setEnabled(true);
	instructions1b.setBounds(0, 0, 0, 0);
	instructions2b.setBounds(0, 0, 0, 0);
	instructions3b.setBounds(0, 0, 0, 0);
	instructions4b.setBounds(0, 0, 0, 0);
	gob.setBounds(0, 0, 0, 0);
	textLabel.setBounds(-1000, 0, 0, 0);
	helpb.setBounds(-1000, 0, 0, 0);
	againb.setBounds(-1000, 0, 0, 0);
	writeb.setBounds(-1000, 0, 0, 0);
	findtheposition(40,200, 610, 40);
	infoPanel.setBounds(xpos, ypos, xwidth, yheight);
	infoLabel.setBounds(xpos, ypos, xwidth, yheight);
	homeb.setBounds(0, 0, 0, 0);
	buttonPanel.setBounds(0, 0, 0, 0);
	backgroundPanel.setBounds(0, 0, screenW/2, screenH);
	backgroundPanel.setBackground(Color.gray);
	historyPanel.setBackground(Color.lightGray);
	historyPanel.setBounds(screenW/2, 0, screenW/2, screenH);
	findtheposition(740, 10, 150, 30);
	historyb.setBounds(xpos,ypos, xwidth, yheight);
	findtheposition(910, 10, 250, 30);
	newhistoryb.setBounds(xpos,ypos, xwidth, yheight);
	findtheposition(1180, 10, 65, 55);
	instructions5b.setBounds(xpos,ypos, xwidth, yheight);
	clearisplay(1);
}

/**
 * Hides every play-screen widget and clears the answer text, so the next layout starts from an
 * empty board.
 */
public void clearScreenOfplay(){
	wordpoundsLabel.setText("");
	gotextLabel.setBounds(0, 0, 0, 0);
	gob.setBounds(0, 0, 0, 0);
	for (int i=1 ; i < 4 ;i++) {
		circleLabel[i].setBounds(-1000, 0, 0, 0);
	}
	baseLabel.setBounds(-1000, 0, 0, 0);
	oppLabel.setBounds(-1000, 0, 0, 0);
	textLabel.setBounds(-1000, 0, 0, 0);
	for (int i=1 ; i < 4;i ++){
		linetextLabel[i].setBounds(-1000, 0, 0, 0);
	}
	katalogosLabel.setBounds(-1000, 0, 0, 0);
	for (int i=1; i < 10; i ++) {
		texttimiLabel[i].setBounds(-1000, 0, 0, 0);
	}
	baseanswerLabel.setBounds(-1000, 0, 0, 0);
	tittle1baseLabel.setBounds(-1000, 0, 0, 0);
	answerbaseLabel.setBounds(-1000, 0, 0, 0);
	textanswerbaseLabel.setBounds(-1000, 0, 0, 0);
	textanswerbaseLabel.setText("");
	buttonPanel.setBounds(-1000, 0, 0, 0);
	texthelpLabel.setBounds(-1000, 0, 0, 0);
	for (int i=1; i < 21; i ++) {
		button[i].setBounds(-1000, 0, 0, 0);
	}
	for (int i=1; i < 3; i++) {
		button2[i].setBounds(-1000, 0, 0, 0);
	}

	for (int i=1;i < 5;i ++) {
		numberLabel[i].setBounds(-1000, 0, 0, 0);
		textnumberLabel[i].setBounds(-1000, 0, 0, 0);
		textnumberLabel[i].setText("");
	}
	for (int i = 1; i < 5 ; i++){
		operationLabel[i].setBounds(-1000, 0, 0, 0);
	}
	pinakasLabel.setBounds(-1000, 0, 0,0);
}

/**
 * Hides the choices screen and covers the frame with the wall image on the top 75% and the floor
 * on the bottom 25%.
 */
public void screenForPlay(){

	clearisplay(1);
	backgroundPanel.setBounds(-3000, 0, 0, 0);
	historyPanel.setBounds(-3000, 0, 0, 0);
	historyb.setBounds(-400, 0, 0, 0);
	newhistoryb.setBounds(-400, 0, 0, 0);
	instructions5b.setBounds(-400, 0, 0, 0);
	for (int i=1; i < 6; i++) {
		circle2Label[i].setBounds(-1000, 0, 0, 0);
	}
	infoLabel.setBounds(-1000, 0, 0, 0);
	infoPanel.setBounds(-1000, 0, 0, 0);
	wallPanelLabel.setBounds(0, 0, screenW, (int)(0.75 * screenH));
	floorPanelLabel.setBounds(0, (int)(.75 * screenH), screenW, (int)(.25 * screenH));
	findtheposition(10, 150, 75, 60);
	homeb.setBounds(xpos,ypos, xwidth, yheight);

}
/**
 * Zeroes the counters and overwrites the file with five "0,0" lines; callers 1 and 2 also close
 * the file. readhistoryfile uses 1 when the file is missing, and the clear-history button uses 2.
 */
public void initialiseHistory(int caller){
		for (int ii=1; ii < 6; ii++) {
			numsuccessPanel[ii].setBounds(-400, 0, 50, 50);
			numsuccessLabel[ii].setBounds(-400, 0, 50, 50);
			successPanel[ii].setBounds(-400, 0, 50, 50);
			triesPanel[ii].setBounds(-400, 0, 50, 50);
			circle2Label[ii].setBounds(-1000, 0, 0, 0);
			histtextanswerLabel[ii].setBounds(-1000, 0, 0, 0);
		}

		explainLabel.setBounds(-1000, 0, 0, 0);
		explainPanel.setBounds(-1000, 0, 0, 0);
	
	
		for (int i=1; i < 6; i++){
			successes[i]=0;
			tries[i]=0;
		}
		history.openfile();
		for (int i = 1; i < 6; i++)
		{
		history.addRecord(0,0);
		}
		if ((caller == 1) | (caller == 2))
		{
			history.closefile();
		}

}

/**
 * Overwrites the history file with the current five tries,successes pairs; Formatter truncates an
 * existing file on open, so the file always holds the latest totals.
 */
public void Dealwritehistoryfile(){
	history.openfile();
	for (int ii = 1; ii < 6; ii++){
		history.addRecord(tries[ii],successes[ii]);
	
	}
history.closefile();
}

public void clearanswersresults(){
	for (int i=1; i < 6; i++) {
			numsuccessPanel[i].setBounds(-400, 0, 50, 50);
			numsuccessLabel[i].setBounds(-400, 0, 50, 50);
			successPanel[i].setBounds(-400, 0, 50, 50);
			triesPanel[i].setBounds(-400, 0, 50, 50);
	}
}
//////////////////////////////////////// displayHistory()//
public void displayHistory(){
	for (int i = 1; i < 6; i++){
		circle2Label[i].setIcon(circleWIcon);
	}
	fromhistory = false;
	findtheposition(770, 90, 150, 30);
	explainPanel.setBounds(xpos,ypos, xwidth, yheight);
	explainLabel.setBounds(xpos,ypos, xwidth, yheight);
					// Already scaled to pixels, so it is added to ypos directly.
					int linespace = (int)(60* ypixel);
					int linex=1270, liney= 140;
					for (int intppal = 1; intppal < 6; intppal++) {
						String str1= Integer.toString(intppal)+"th type";
						if (intppal == 1) {str1="1st  type";}
						if (intppal == 2) {str1="2nd  type";}
						if (intppal == 3) {str1="3rd  type";}
						histtextanswerLabel[intppal].setText(str1);
					}
					findtheposition(linex, liney, 45,37);
					for (int intppal = 1; intppal < 6; intppal++) {
						circle2Label[intppal].setBounds(xpos,ypos+(intppal-1)*linespace, xwidth, yheight);
					}
					for (int intppal = 1; intppal < 6; intppal++) {
						findtheposition(linex-585, liney, 80,40);
						histanswerLabel[intppal].setBounds(xpos, ypos+ (intppal-1)*linespace, xwidth, yheight);
						histtextanswerLabel[intppal].setBounds(xpos, ypos+ (intppal-1)*linespace, xwidth, yheight);
					}
					int fontSize =(int)(24*xpixel);
					for (int intppal = 1; intppal < 6 ; intppal++){
						findtheposition(linex-500, liney, 150, 40);
						numsuccessPanel[intppal].setBounds(xpos,ypos + (intppal -1) *linespace, xwidth, yheight);
						String str2 = Integer.toString(successes[intppal]);
						String str3 = Integer.toString(tries[intppal]);

						numsuccessLabel[intppal].setFont(new Font("Serif", Font.BOLD, fontSize));
						numsuccessLabel[intppal].setHorizontalAlignment(JLabel.CENTER);
						numsuccessLabel[intppal].setVerticalAlignment(JLabel.CENTER);
						String str4 = str2+" / "+str3+" ";
						numsuccessLabel[intppal].setForeground(Color.blue);
						numsuccessLabel[intppal].setText(str4);
					
						numsuccessLabel[intppal].setBounds(xpos, ypos+(intppal-1)*linespace, xwidth, yheight);
						// Recomputes xwidth each row, because the success bar below overwrites it
						// with the shortened width.
						findtheposition(linex - 340, liney,  330, 40);
						triesPanel[intppal].setBounds(xpos, ypos + (intppal -1) *linespace, xwidth, yheight);
						successPanel[intppal].setBounds(-1000, 0, 0, 0);
						triesPanel[intppal].setBackground(Color.yellow);

						if (tries[intppal] > 0){
							float D_successes = successes[intppal];
							float D_tries =  tries[intppal];
							if (D_tries > D_successes){
								triesPanel[intppal].setBackground(Color.red);
							}
							xwidth = (int)(((D_successes/D_tries)*xwidth));
							successPanel[intppal].setBounds(xpos,ypos + (intppal -1) *linespace, xwidth, yheight);
						}
					}	
}
public void readhistory()
	{
		history.readhistoryfile();
	}

/**
 * Repaints every slot from its state: red if marked wrong, white if empty, green if filled. The
 * operation circle returns to white until the right operation has been chosen.
 */
public void changeallLabelscolor(){

	if (!operationiswritten) {circleLabel[1].setIcon(circleWIcon);}

	if (iswrong[1]) {answerbaseLabel.setIcon(numberRIcon);}
	else{answerbaseLabel.setIcon(numberWIcon);}  
	if (iswrong[2]) {numberLabel[1].setIcon(numberRIcon);} 
	else {
		if (stofposition[2] == ""){numberLabel[1].setIcon(numberWIcon);}
		else {numberLabel[1].setIcon(numberGIcon);}
	}
	if (iswrong[3]) {numberLabel[2].setIcon(numberRIcon);}
	else {
		if (stofposition[3] == ""){numberLabel[2].setIcon(numberWIcon);} 
		else{numberLabel[2].setIcon(numberGIcon);}
	}
	if (iswrong[4]) {numberLabel[3].setIcon(numberRIcon);}
	else {
		if (stofposition[4] == ""){numberLabel[3].setIcon(numberWIcon);}
		else{numberLabel[3].setIcon(numberGIcon);}
	}
	if (iswrong[5]) {numberLabel[4].setIcon(numberRIcon);} 
	else {
		if (stofposition[5] == ""){numberLabel[4].setIcon(numberWIcon);}
		else{numberLabel[4].setIcon(numberGIcon);}
	}
}

/////////////////////////

class teacherhelp implements Runnable {

	/**
	 * Shows the worked solution piece by piece on a worker thread: step 0 draws the board and
	 * enables the go arrow, and then each helpN adds, per step, the first number, the operation
	 * sign and finally the second number with the arrow disabled. Clearing wait at the end
	 * re-admits clicks.
	 */
	int[] num = new int[4];
	public void run()
	{
		if (thestep == 0){

			gob.setEnabled(true);
			instructions3b.setEnabled(true);
			instructions2b.setEnabled(false);
			answerbaseLabel.setIcon(numberGIcon);
	
			for (int i = 1; i < 5; i++)
			{
				numberLabel[i].setIcon(numberGIcon);
			}
			findtheposition(290, 550, 45, 40);
			gob.setBounds(xpos,ypos, xwidth, yheight);
			findtheposition(345, 555, 500, 30);
			gotextLabel.setBounds(xpos,ypos, xwidth, yheight);
			gotextLabel.setText("click on the arrow if it is enabled");
			findtheposition(280, 390, 850, 210);
			pinakasLabel.setBounds(xpos,ypos, xwidth, yheight);
	
		}

		if (theproblem == 1){
			help1();
		}
		if (theproblem == 2){
			help2();
		}
		if (theproblem == 3){
			help3();
		}
		if (theproblem == 4){
			help4();
		}
		if (theproblem == 5){
			help5();
		}
	wait=false;
	}

/**
 * Addition walk-through for problem 1: the first toy's price, then the plus sign, then the second
 * toy's price, with a growing sentence in texthelpLabel.
 */
public void help1(){
	try {	
		String strt2 = "";
		String strt1 = "He ";
		if (thesex == 2) {strt1 = "She ";}
		int xpicture=580;
		if (thestep == 1){
			String str2 = Integer.toString(thenum[1]);
			findtheposition(xpicture, 470, 70, 50);
			numberLabel[1].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[1].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[1].setText(str2);
			strt2 = strt1 + " will give money for the " + theword[toynum1];
		}
		if (thestep == 2){
			strt2 = strt1 + " will give money for the " + theword[toynum1]+" and";
			operationLabel[1].setIcon(plusIcon);
			findtheposition(670, 475, 45, 37);
			operationLabel[1].setBounds(xpos,ypos, xwidth, yheight);

		}
		// Step 3 and any later step show the complete sketch; the go button is disabled here, so
		// further steps stop.
		if ((thestep > 2)){
			strt2 = strt1 + " will give money for the " + theword[toynum1] +" and for " + theword[toynum2];
			String str2 = Integer.toString(thenum[2]);
			findtheposition(xpicture+160, 470, 70,50);
			numberLabel[2].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[2].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[2].setText(str2);
			gob.setEnabled(false);
		}

		findtheposition(290, 400, 800, 50);
		texthelpLabel.setText(strt2);
		texthelpLabel.setBounds(xpos,ypos, xwidth, yheight);

		}
	catch (Exception e) {}
}

/**
 * Subtraction walk-through for problem 2: owned money, then the minus sign, then the toy price.
 */
public void help2(){
	try {
		String str1,str2,strt1;

		if (thesex == 1) {str1 = "his  "; strt1="he ";} else {str1="her "; strt1="she ";}
		String str3 = theword[toynum1];
		String strt2="";

		int xpicture=580;
		if (thestep == 1){
			strt2 = "From " + str1 + "money ";
			str2 = Integer.toString(thenum[1]);
			findtheposition(xpicture, 470, 70, 50);
			numberLabel[1].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[1].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[1].setText(str2);
		}
		if (thestep == 2){
			strt2 = "From " + str1 + "money " + strt1 + " must give money ";
			operationLabel[1].setIcon(minusIcon);
			findtheposition(670, 475, 45, 37);
			operationLabel[1].setBounds(xpos,ypos, xwidth, yheight);
		}
		if ((thestep > 2)){
			strt2 = "From "+ str1 +"money "+strt1+" must give money for the "+ str3;
			str2 = Integer.toString(thenum[2]);
			findtheposition(xpicture+160, 470, 70, 50);
			numberLabel[2].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[2].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[2].setText(str2);
			gob.setEnabled(false);
		}

		findtheposition(290, 400, 800, 50);
		texthelpLabel.setText(strt2);
		texthelpLabel.setBounds(xpos,ypos, xwidth, yheight);
	} 
	catch (Exception e) {}
}

/**
 * Walk-through for problem 3: the banknote value, then the minus sign, then the toy price.
 */
public void help3(){
	try {
		findtheposition(310, 400, 800, 50);
		String str1,str2;
		String strt2="";
		str1 = theword[toynum1];
		int xpicture=580;
		if (thestep == 1){
			strt2="From the 10 " + theword[25];
			str2 = Integer.toString(thenum[1]);
			findtheposition(xpicture, 470, 70, 50);
			numberLabel[1].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[1].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[1].setText(str2);
		}
		if (thestep == 2){
			strt2 = "From the 10 " + theword[25] + " must be kepted";
			operationLabel[1].setIcon(minusIcon);
			findtheposition(670, 475, 45, 37);
			operationLabel[1].setBounds(xpos,ypos, xwidth, yheight);
		}
		if ((thestep > 2)){
			strt2 = "From the 10 " + theword[25]+ " must be kepted money for "+str1;
			str2 = Integer.toString(thenum[2]);
			findtheposition(xpicture+160, 470, 70, 50);
			numberLabel[2].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[2].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[2].setText(str2);
			gob.setEnabled(false);
		}
		findtheposition(290, 400, 800, 50);
		texthelpLabel.setText(strt2);
		texthelpLabel.setBounds(xpos,ypos, xwidth, yheight);
	}
	catch (Exception e) {}
}

/**
 * Walk-through for problem 4, laid out like problem 1 because the total of both prices is what
 * gets compared with the money.
 */
public void help4(){
	try {
		findtheposition(310, 400, 800, 50);
		String strt1;
		if (thesex == 1) {strt1=" He ";} else {strt1=" She ";}
		String str2;
		String strt2="";

		int xpicture=580;
		if (thestep == 1){
			strt2 = strt1 + "will give money for the "+ theword[toynum1];
			str2 = Integer.toString(thenum[1]);
			findtheposition(xpicture, 470, 70, 50);
			numberLabel[1].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[1].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[1].setText(str2);
		}
		if (thestep == 2){
			strt2 = strt1 + "will give money for the "+ theword[toynum1]+" and ";
			operationLabel[1].setIcon(plusIcon);
			findtheposition(670, 475, 45, 37);
			operationLabel[1].setBounds(xpos,ypos, xwidth, yheight);
		}
		if ((thestep > 2)){
			strt2 = strt1 + "will give money for the "+ theword[toynum1]+" and for the "+ theword[toynum2];
			str2 = Integer.toString(thenum[2]);
			findtheposition(xpicture+160, 470, 70, 50);
			numberLabel[2].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[2].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[2].setText(str2);
			gob.setEnabled(false);
		}
		
		findtheposition(290, 400, 800, 50);
		texthelpLabel.setText(strt2);
		texthelpLabel.setBounds(xpos,ypos, xwidth, yheight);
	}
	catch (Exception e) {}
}

/**
 * Walk-through for problem 5: the toy price, then the minus sign, then the money owned.
 */
public void help5(){
	try {
		String strt1="he ";
		if (thesex == 2) {strt1="she ";}
		String str1,str2;
		String strt2="";
		int xpicture=580;
		if (thestep == 1){
			str2 = Integer.toString(thenum[1]);
			strt2 = "The " + theword[toynum1] + "costs " + str2 + theword[25];
			findtheposition(xpicture, 470, 70, 50);
			numberLabel[1].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[1].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[1].setText(str2);
		}
		if (thestep == 2){
			str2 = Integer.toString(thenum[1]);
			strt2 = "The " + theword[toynum1] + "costs " + str2 + theword[25]+ "which are more ";
			operationLabel[1].setIcon(minusIcon);
			findtheposition(670, 475, 45, 37);
			operationLabel[1].setBounds(xpos,ypos, xwidth, yheight);
		}
		if ((thestep > 2)){
			str2 = Integer.toString(thenum[1]);
			strt2 = "The " + theword[toynum1] + "costs " + str2 + theword[25] +
			"which are more  than the money " + strt1 +" has";
		
			str1 = Integer.toString(thenum[2]);
			findtheposition(xpicture+160, 470, 70, 50);
			numberLabel[2].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[2].setBounds(xpos,ypos, xwidth, yheight);
			textnumberLabel[2].setText(str1);
			gob.setEnabled(false);
		}
		findtheposition(290, 400, 840, 50);
		texthelpLabel.setText(strt2);
		texthelpLabel.setBounds(xpos,ypos, xwidth, yheight);
	} catch (Exception e) {}
}
}

/**
 * Sketch mode: draws two white number boxes, the operation circle between them and the plus/minus
 * choices on the left. After a one-second pause it sets towrite and releases wait.
 */
class sketchproblem implements Runnable {

public void run()
{

	clearhelp();

	instructions2b.setEnabled(true);
	findtheposition(300, 390, 800, 160);
	pinakasLabel.setBounds(xpos,ypos, xwidth, yheight);
	
	int xpicture=580;
	for (int i=1; i < 3; i++){
		findtheposition(xpicture+(i-1)*160,440,70,50);
		numberLabel[i].setBounds(xpos,ypos, xwidth, yheight);
		textnumberLabel[i].setBounds(xpos,ypos, xwidth, yheight);
		numberLabel[i].setIcon(numberWIcon);
	}

	circleLabel[1].setIcon(circleWIcon);
	findtheposition(670,445,45,37);
	circleLabel[1].setBounds(xpos,ypos, xwidth, yheight);
	operationLabel[1].setIcon(plusIcon);
	operationLabel[2].setIcon(minusIcon);
	for (int i=1; i < 3; i++){
		findtheposition(235,430+(i-1)*45,45,37);
		operationLabel[i].setBounds(xpos,ypos, xwidth, yheight);
	}

	/////////////////
	try {Thread.sleep(1000);}
	catch(Exception e) {};  
	towrite=true;
	wait=false;
}
}
	
	/**
	 * Scores a typed answer: each attempt adds one try. A correct answer shows the pound word,
	 * plays a sound, counts a success only without help, re-enables the after-game buttons and
	 * clears the board. A wrong answer marks the box red and lets the child retry.
	 */
	class ending implements Runnable {

public void run()
{
	try {
		tries[theproblem] = tries[theproblem] + 1;

		if (theAnswer == theRezult){
			String wordpoundsSt = "pounds";
			// Singular word only for a result of exactly 1.
			if (theRezult == 1) {wordpoundsSt = "pound";}
			wordpoundsLabel.setText(wordpoundsSt);
			findtheposition(720, 294, 150, 40);
			wordpoundsLabel.setBounds(xpos,ypos, xwidth, yheight);
			answerbaseLabel.setIcon(numberGIcon);
			if (hastakenhelp == false){
				Sound.play("Files/Sounds/bravo.wav");
				successes[theproblem] = successes[theproblem] + 1;
			}
			else{
				Sound.play("Files/Sounds/correct.wav");
			}

			Thread.sleep(1500);
			againb.setEnabled(true);
			instructions4b.setEnabled(true);
			clearScreenOfplay();
			homeb.setEnabled(true);
			playb.setEnabled(true);
			helpb.setEnabled(false);
			writeb.setEnabled(false);
			instructions1b.setEnabled(false);
			instructions2b.setEnabled(false);
			instructions3b.setEnabled(false);
			gob.setEnabled(false);
			wait=false;
			// A correct answer after help has raised tries in memory but is not saved here; the
			// next history write stores it.
			if (!hastakenhelp) {
				Dealwritehistoryfile();}

		}
		if (theAnswer != theRezult){
			answerbaseLabel.setIcon(numberRIcon);
			// Wrong attempts are saved at once, so a retried problem records every failed try.
			Dealwritehistoryfile();
			Sound.play("Files/Sounds/tryagain.wav");
			Thread.sleep(1500);
			wait=false;
		}
	}
	catch (Exception e) {}
}
}

	/**
	 * Scores a YES/NO answer for problem 4 the same way as ending. A wrong choice also sets
	 * hastakenhelp, so a later correct choice on the same problem is not counted as a success.
	 */
	class ending2 implements Runnable {

public void run()
{
	try {

		tries[theproblem] = tries[theproblem] + 1;
		if (iscorrect == true){
			if (hastakenhelp == false){
				Sound.play("Files/Sounds/bravo.wav");
				successes[theproblem] = successes[theproblem] + 1;
			}
			else{
				Sound.play("Files/Sounds/correct.wav");
			}

			Thread.sleep(1500);
			againb.setEnabled(true);
			instructions4b.setEnabled(true);
			clearScreenOfplay();
			homeb.setEnabled(true);
			playb.setEnabled(true);
			helpb.setEnabled(false);
			writeb.setEnabled(false);
			instructions1b.setEnabled(false);
			instructions2b.setEnabled(false);
			instructions3b.setEnabled(false);
			gob.setEnabled(false);
			wait=false;
			if (!hastakenhelp) {
				Dealwritehistoryfile();}

		}
		if (iscorrect == false){
			hastakenhelp = true;
			Dealwritehistoryfile();
			Sound.play("Files/Sounds/tryagain.wav");
			Thread.sleep(1500);
			wait=false;
		}
	}
	catch (Exception e) {}
}
}

	/**
	 * Plays the opening instruction once per frame, one sound for typed answers and another for
	 * YES/NO, holding wait during the sound. It then enables help, write and the first instruction
	 * button, plus the number buttons except in problem 4.
	 */
	class sayfirstinstruction implements Runnable {

	public void run()
	{
					instructions1b.setEnabled(false);
					instructions2b.setEnabled(false);
					helpb.setEnabled(false);
					writeb.setEnabled(false);
					try {
						wait= true;
						if (theproblem != 4) {
							if (firsttime) {
								Sound.play("Files/Sounds/answerorbuttons.wav");
								Thread.sleep(2700);
								firsttime=false;
							}
						}
						if (theproblem == 4) {
							if (firsttime4) {
							Sound.play("Files/Sounds/yesno.wav");
							Thread.sleep(3000);
							firsttime4=false;
						}
					}
					wait=false;
				}
				catch (Exception e) {}	
		instructions1b.setEnabled(true);
		helpb.setEnabled(true);
		writeb.setEnabled(true);
		if (theproblem != 4) {buttonsenabled();}
	}
	}

///////////////////////////
	class instructions1 implements Runnable {

	public void run()
	{
		instructions1b.setEnabled(false);
		instructions2b.setEnabled(false);
		instructions3b.setEnabled(false); 
		gob.setEnabled(false);
		helpb.setEnabled(false);
		writeb.setEnabled(false);

		try {
			Sound.play("Files/Sounds/clickteacher.wav");
			Thread.sleep(3300);
			Sound.play("Files/Sounds/toworkliketeacher.wav");
			Thread.sleep(3300);
			wait=false;
			instructions1b.setEnabled(true);
			if (tohelp) {
				instructions3b.setEnabled(true);
				gob.setEnabled(true);
			}
			helpb.setEnabled(true);
			writeb.setEnabled(true);
			if (towrite) {
				instructions2b.setEnabled(true);
			}
			}
		catch (Exception e) {}	
			}
	}	

	/**
	 * Write-mode instruction: plays its sound for 9.2 seconds, then re-enables the input and
	 * instruction buttons.
	 */
	class writeinstructions1 implements Runnable {

	public void run()
	{
		instructions1b.setEnabled(false);
		instructions2b.setEnabled(false);
		instructions3b.setEnabled(false); 
		gob.setEnabled(false);
		helpb.setEnabled(false);
		writeb.setEnabled(false);
		try {
			Sound.play("Files/Sounds/towriteat2.wav");
			Thread.sleep(9200);
			wait=false;
			instructions1b.setEnabled(true);
			instructions2b.setEnabled(true);
			helpb.setEnabled(true);
			writeb.setEnabled(true);
				}
		catch (Exception e) {}	
			}
	}	

/**
 * Help-step instruction: plays its sound, then re-enables the go arrow and its instruction button.
 */
class goinstructions1 implements Runnable {

public void run()
{
	instructions1b.setEnabled(false);
	instructions2b.setEnabled(false);
	instructions3b.setEnabled(false); 
	gob.setEnabled(false);
	helpb.setEnabled(false);
	writeb.setEnabled(false);
	try {
		Sound.play("Files/Sounds/meroslisis.wav");
		Thread.sleep(5000);
		wait=false;
		instructions1b.setEnabled(true);
		instructions3b.setEnabled(true);
		gob.setEnabled(true);
		helpb.setEnabled(true);
		writeb.setEnabled(true);
			}
	catch (Exception e) {}	
		}
}		

/**
 * After-game instruction: blocks play, home and again while the sound plays.
 */
class playagaininstructions implements Runnable {

public void run()
{
	playb.setEnabled(false);
	homeb.setEnabled(false);
	againb.setEnabled(false);
	instructions4b.setEnabled(false);
	try {
			Sound.play("Files/Sounds/forsameproblem.wav");
			Thread.sleep(6000);
			wait=false;
			playb.setEnabled(true);
			homeb.setEnabled(true);
			againb.setEnabled(true);
			instructions4b.setEnabled(true);
		}
	catch (Exception e) {}
}
}

/**
 * Choices-screen instruction: blocks play and both history buttons while the sound plays.
 */
class chooseprobleminstructions implements Runnable {
			public void run()
			{
				playb.setEnabled(false);
				historyb.setEnabled(false);
				newhistoryb.setEnabled(false);
				instructions5b.setEnabled(false);
				try {
						Sound.play("Files/Sounds/dialexeprovlima.wav");
						Thread.sleep(9600);
						wait=false;
						playb.setEnabled(true);
						historyb.setEnabled(true);
						newhistoryb.setEnabled(true);
						instructions5b.setEnabled(true);
					}
				catch (Exception e) {}
			}
}
/**
 * Re-enables the help and sketch controls with no sound and marks sketchfirsttime false.
 */
class writeinstructionsinit implements Runnable {

		public void run()
		{
					instructions1b.setEnabled(false);
					instructions2b.setEnabled(false);
					instructions3b.setEnabled(false); 
					gob.setEnabled(false);
					helpb.setEnabled(false);
					writeb.setEnabled(false);
					try {
						wait=false;
						instructions1b.setEnabled(true);
						instructions3b.setEnabled(true);
						gob.setEnabled(true);
						helpb.setEnabled(true);
						writeb.setEnabled(true);
						sketchfirsttime = false;
					}
					catch (Exception e) {}	
		}
}
	
	/**
	 * Reads and writes the history file as up to five lines of "tries,successes", one per type in
	 * order, and loads or stores the frame's tries and successes arrays.
	 */
	class HistoryData
	{

		/**
		 * Returns 0 when the file is opened for writing, or 1 with output left null, in which case
		 * addRecord writes nothing.
		 */
		public int openfile()
		{ 

			try // open file
		{
			File fig = DataPaths.getDataFile("Files/" + filenameSt);
			output = new Formatter(fig); // open the file
			return 0;

		} // end try
		catch (Exception e) // catch exception
		{
			output = null;
			return 1;
		} // end
	}

	public void closefile() // body of method
 { 
		if (output != null)
		{
			output.close(); // close the file
			output = null;
		}
	} 

	/**
	 * Returns 0 when the file can be read, or 1 with input null when it is not found; only
	 * FileNotFoundException is caught here.
	 */
	public int openfileRead()
	{ 

		try // open file
		{
		File file = DataPaths.getDataFile("Files/" + filenameSt);
		input = new Scanner(file, "UTF-8"); // reading with UTF-8 encoding
		return 0;
		} // end try
		catch ( FileNotFoundException fileNotFoundException ) // catch
		{
			input = null;
			return 1;
 		} // end
	}

	public void closefileRead()
	{
		if (input != null){
			input.close(); // close the input
			input = null;
		}
	} 


	/**
	 * A missing file is created with zeroed history instead of being read.
	 */
	public void readhistoryfile() {
	if (openfileRead() == 0){
		readRecords(); // call method readRecords
		closefileRead();
	} else {initialiseHistory(1);}
	}

	/**
	 * Writes types 1 to intppal-1, so passing 6 saves all five.
	 */
	public void writehistoryfile(int intppal) {
	openfile();
			for (int i = 1; i< intppal; i++){
				addRecord(tries[i],successes[i]);
			}
		closefile();
	}

	/**
	 * Reads the lines in order into types 1 to 5. Empty lines are skipped without using a type
	 * number, but a line without a comma still uses one. "3,2" gives tries 3 and successes 2; a
	 * non-numeric field throws NumberFormatException, which is not caught here. A file with no
	 * non-empty lines is reset to zeros.
	 */
	public void readRecords() // body of method
	{

		int intppal = 0;

		if (input == null )
		{
			initialiseHistory(1);
			return;
		}

		while (input.hasNextLine()) {

			String textofline = input.nextLine();

			if (textofline.length() == 0) {continue;}
			intppal = intppal +1;
			// find the comma
			int i = textofline.indexOf(',');
			if (i < 0) {continue;}
			tries[intppal] = Integer.parseInt(textofline.substring(0, i).trim());
			successes[intppal] = Integer.parseInt(textofline.substring(i+1).trim());
		}// end while

		if (intppal == 0) {initialiseHistory(1);}
	}

	/**
	 * Writes one "tries,successes" line followed by the platform line separator, so 4 and 3 become
	 * "4,3".
	 */
	public void addRecord(int tries, int successes) // body of method
 { 
		try // output new record to file; assumes file open for output
 {
 		if (output == null) {return;}
 		output.format("%d,%d%n", tries,successes);
	}// end try 
	catch (Exception e) 
	{
		JOptionPane.showMessageDialog(null,
		"ERROR in addRecord:\n" + e.toString());
	}// end catch
} // end method
} // end class

/**
 * Plain holder of one tries/successes pair; the no-argument constructor starts both at zero.
 */
class HistoryRecord
{
private int tries,successes;

public HistoryRecord(){
	this(0,0);
}

public HistoryRecord(int tries,int successes){
	setTries(tries);
	setSuccesses(successes);
}

public void setTries(int tries){
	this.tries = tries;
}

public int getTries(){
	return tries;
}

public void setSuccesses(int successes){
	this.successes = successes;
}

public int getSuccesses(){
	return successes;
}
}

	class theMouseListener extends MouseInputAdapter {
public theMouseListener() {}

/**
 * Handles every clickable label by its event source: the answer box or a sketch box selects and
 * clears that slot, the circle arms operation choice, a history circle starts a game of that type,
 * and a plus or minus label is judged once the circle is armed.
 */
public void mouseClicked(MouseEvent e) {
// Selecting the answer box clears its text and mark so the next number button fills it afresh.
if (e.getSource() == answerbaseLabel){
	postowrite = 1;
	posofoperation = 0;
	textanswerbaseLabel.setText("");
	iswrong[postowrite] = false;
	stofposition[postowrite]="";
	findifitiswrong();
	changeallLabelscolor();
	answerbaseLabel.setIcon(numberGIcon);
}
for (int i =1;i<3;i++){
	// Selecting box i makes it slot i+1 and empties it, so the error checks treat it as not yet
	// filled.
	if (e.getSource() == numberLabel[i]){
	postowrite = i+1;
	posofoperation = 0;
	textnumberLabel[i].setText("");
	numberofLabel[i]=0;
	stofposition[postowrite]="";
	iswrong[postowrite] = false;
	changeallLabelscolor();
	numberLabel[i].setIcon(numberGIcon);
	}
}

for (int i =1;i < 3;i++){
	if (e.getSource() == circleLabel[i]){
		changeallLabelscolor();
		posofoperation=1;
		circleLabel[i].setIcon(circleGIcon);
	}
}
		// A history circle starts type i directly; fromhistory makes imagesrun skip the weighted
		// draw.
		for (int i = 1; i < 6; i++) {
			if (e.getSource() == circle2Label[i]) {
			fromwhere=2;
			circle2Label[i].setIcon(circleGIcon);
			theproblem = i;
			fromhistory=true;
			clearScreenOfplay();
			screenForPlay();
			playb.setEnabled(false);
			homeb.setEnabled(false);
			helpb.setEnabled(false);
			writeb.setEnabled(false);
			imagesrun();
			helpb.setEnabled(true);
			writeb.setEnabled(true);
			}
		}

for (int i =1;i < 3;i++){

	if (posofoperation > 0) {
		// Plus, label 1, is the right operation for problems 1 and 4, and minus, label 2, for the
		// rest; the right choice puts its sign in the circle, and a wrong one turns the circle
		// red.
		int whichiscircle = 2;
		if ((theproblem ==1) | (theproblem ==4)){whichiscircle = 1;}

		if (e.getSource()==operationLabel[i]) {
				if (i == whichiscircle) {
					if (i==1) {circleLabel[1].setIcon(plusIcon);} else{circleLabel[1].setIcon(minusIcon);}
					operationiswritten=true;
				}
				else {circleLabel[1].setIcon(circleRIcon);}
			}
	}
}
}

/**
 * True when each of the first two boxes is either empty or holds thenum[2].
 */
public boolean labelsnumaccepted() {
	boolean labsntaccepted=false;
	if (((numberofLabel[1]==0)|(numberofLabel[1] ==thenum[2])) &((numberofLabel[2]==0)|(numberofLabel[2] ==thenum[2]))){
		labsntaccepted=true;
	}

	return labsntaccepted;
}

public void mouseDragged(MouseEvent e){
}

public void mousePressed(MouseEvent e){

}
public void mouseReleased(MouseEvent e){

}
public void mouseEntered(MouseEvent e){

}
	public void mouseExited(MouseEvent e){

}

} 
} // end class NewFrame

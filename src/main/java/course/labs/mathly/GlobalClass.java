/*
 * Holds app-wide state in fields of an Application subclass: round counters, the current user's id
 * and name, answer and status text, paging and scratchpad values, and per-operation time limits.
 * getTimeLimit turns an operation code and a digit-count code into one of twelve stored limits.
 * roundToBucket rounds any limit up to the next value in a fixed ascending set, capped at 1000.
 * setSessionActive is the only writer of the static FeedbackSpeaker, so getSession returns null
 * until it is called with true, and each call also sets mode to 1 or 0 to match.
 */
package course.labs.mathly;

import android.app.Application;

public class GlobalClass extends Application{
	/**
	 * Static, so getSession can hand it out without a reference to this Application; it is built
	 * from this instance when a session starts and is null until then.
	 */
	private static FeedbackSpeaker session = null;
	Integer correctCount = 0;
	private Integer penalty = 0;
	/**
	 * Set to 1 while a FeedbackSpeaker session exists and to 0 after it is cleared, through
	 * setSessionActive; the field is package-visible, so other code in the package can also write
	 * it.
	 */
	Integer mode = 0;
	Integer questionsPerRound = 5;
	/**
	 * The most "score" rows kept per user, category and type: at this count the oldest row is
	 * deleted before a new one is added.
	 */
	Integer maxScoreRows = 500;
	/**
	 * These text fields start as empty strings rather than null.
	 */
	String userId = "";
	String userName = "";
	String userAnswer = "";
	String statusText = "";
	Integer questionIndex = 0;
	Integer option = 0;
	// Lite build: set sizes 15 to 30 show the upgrade message. Nothing changes it.
	final Integer liteVersion = 1;
	Integer totalCount = 0;
	Integer scorePage = 0;
	/**
	 * Read only by getTimeLimit, one limit per operation and digit count; multiplication and
	 * division have no three- or four-digit entries.
	 */
	private Integer addOneDigitLimit = 500;
	private Integer addTwoDigitLimit = 1000;
	private Integer addThreeDigitLimit = 2000;
	private Integer addFourDigitLimit = 5000;
	private Integer subOneDigitLimit = 500;
	private Integer subTwoDigitLimit = 1000;
	private Integer subThreeDigitLimit = 2000;
	private Integer subFourDigitLimit = 5000;
	private Integer mulOneDigitLimit = 3000;
	private Integer mulTwoDigitLimit = 10000;
	private Integer divOneDigitLimit = 3000;
	private Integer divTwoDigitLimit = 15000;
	
	
	// limit buckets - map raw values to semi-aggregated sets using an up-round rule
	Integer bucket15 = 15;
	/**
	 * The bounds must stay in ascending order, because roundToBucket returns the first one that is
	 * at least the input; a smaller bound placed after a larger one would never be reached. Most
	 * steps are 15, but some are 5 or 25, so 181 rounds to 185 and 261 rounds to 285.
	 */
	private Integer bucket30 = 30;
	private Integer bucket45 = 45;
	private Integer bucket60 = 60;
	private Integer bucket75 = 75;
	
	private Integer bucket90 = 90;
	private Integer bucket105 = 105;
	private Integer bucket120 = 120;
	private Integer bucket135 = 135;
	private Integer bucket150 = 150;
	
	private Integer bucket165 = 165;
	private Integer bucket180 = 180;
	private Integer bucket185 = 185;
	private Integer bucket200 = 200; 
	private Integer bucket215 = 215;
	
	private Integer bucket230 = 230;
	private Integer bucket245 = 245;
	private Integer bucket260 = 260;
	private Integer bucket285 = 285; 
	private Integer bucket300 = 300;
	
	private Integer bucket315 = 315;
	private Integer bucket330 = 330;
	private Integer bucket345 = 345;
	private Integer bucket360 = 360;
	private Integer bucket385 = 385;
	
	private Integer bucket400 = 400;
	private Integer bucket415 = 415;
	private Integer bucket430 = 430;
	private Integer bucket445 = 445;
	private Integer bucket460 = 460;
	
	private Integer bucket485 = 485;
	private Integer bucket500 = 500;
	private Integer bucket515 = 515;
	private Integer bucket530 = 530;
	private Integer bucket545 = 545;
	
	private Integer bucket560 = 560;
	private Integer bucket585 = 585;
	private Integer bucket600 = 600;
	private Integer bucket615 = 615;
	private Integer bucket630 = 630;
	
	private Integer bucket645 = 645;
	private Integer bucket660 = 660;
	private Integer bucket685 = 685;
	private Integer bucket700 = 700;
	private Integer bucket715 = 715;
	
	private Integer bucket730 = 730;
	private Integer bucket745 = 745;
	private Integer bucket760 = 760;
	private Integer bucket785 = 785;
	private Integer bucket800 = 800;

	// ceiling for any limit
	private Integer bucket1000 = 1000;

	/**
	 * These start at -1, and nothing in this class changes them.
	 */
	Integer bestTime = -1;
	Integer scratchpadAnswer = -1;
	Integer scratchpadRemainder = -1;
	
	// rounds the value up to the next bucket; anything above 800 maps to 1000
	public final Integer roundToBucket(Integer timeLimit) {
		// Each test is inclusive, so 15 maps to 15 and 16 maps to 30; zero and negative values
		// also map to 15. A null argument throws NullPointerException when the Integer is unboxed
		// for the comparison.
		if(timeLimit <= bucket15){
			return bucket15;
		}else if(timeLimit <= bucket30){
			return bucket30;
		}else if(timeLimit <= bucket45){
			return bucket45;
		}else if(timeLimit <= bucket60){
			return bucket60;
		}else if(timeLimit <= bucket75){
			return bucket75;
		}else if(timeLimit <= bucket90){
			return bucket90;
		}else if(timeLimit <= bucket105){
			return bucket105;
		}else if(timeLimit <= bucket120){
			return bucket120;
		}else if(timeLimit <= bucket135){
			return bucket135;
		}else if(timeLimit <= bucket150){
			return bucket150;
		}else if(timeLimit <= bucket165){
			return bucket165;
		}else if(timeLimit <= bucket180){
			return bucket180;
		}else if(timeLimit <= bucket185){
			return bucket185;
		}else if(timeLimit <= bucket200){
			return bucket200;
		}else if(timeLimit <= bucket215){
			return bucket215;
		}else if(timeLimit <= bucket230){
			return bucket230;
		}else if(timeLimit <= bucket245){
			return bucket245;
		}else if(timeLimit <= bucket260){
			return bucket260;
		}else if(timeLimit <= bucket285){
			return bucket285;
		}else if(timeLimit <= bucket300){
			return bucket300;
		}else if(timeLimit <= bucket315){
			return bucket315;
		}else if(timeLimit <= bucket330){
			return bucket330;
		}else if(timeLimit <= bucket345){
			return bucket345;
		}else if(timeLimit <= bucket360){
			return bucket360;
		}else if(timeLimit <= bucket385){
			return bucket385;
		}else if(timeLimit <= bucket400){
			return bucket400;
		}else if(timeLimit <= bucket415){
			return bucket415;
		}else if(timeLimit <= bucket430){
			return bucket430;
		}else if(timeLimit <= bucket445){
			return bucket445;
		}else if(timeLimit <= bucket460){
			return bucket460;
		}else if(timeLimit <= bucket485){
			return bucket485;
		}else if(timeLimit <= bucket500){
			return bucket500;
		}else if(timeLimit <= bucket515){
			return bucket515;
		}else if(timeLimit <= bucket530){
			return bucket530;
		}else if(timeLimit <= bucket545){
			return bucket545;
		}else if(timeLimit <= bucket560){
			return bucket560;
		}else if(timeLimit <= bucket585){
			return bucket585;
		}else if(timeLimit <= bucket600){
			return bucket600;
		}else if(timeLimit <= bucket615){
			return bucket615;
		}else if(timeLimit <= bucket630){
			return bucket630;
		}else if(timeLimit <= bucket645){
			return bucket645;
		}else if(timeLimit <= bucket660){
			return bucket660;
		}else if(timeLimit <= bucket685){
			return bucket685;
		}else if(timeLimit <= bucket700){
			return bucket700;
		}else if(timeLimit <= bucket715){
			return bucket715;
		}else if(timeLimit <= bucket730){
			return bucket730;
		}else if(timeLimit <= bucket745){
			return bucket745;
		}else if(timeLimit <= bucket760){
			return bucket760;
		}else if(timeLimit <= bucket785){
			return bucket785;
		}else if(timeLimit <= bucket800){
			return bucket800;
		}
		
		// Reached for any value above 800; for example, both 801 and 5000 return 1000.
		return bucket1000;
	}
	
	public static FeedbackSpeaker getSession(){
		// Null before the first setSessionActive(true) and again after any
		// setSessionActive(false).
		return session;
	}
	
	private void setMode(int i){
		// Called only from setSessionActive in this class, which keeps mode in step with the
		// session.
		mode = i;
	}
	
	/**
	 * operation is one of A, S, M, D and difficulty one of 1D, 2D, 3D, 4D.
	 * Codes are matched case-sensitively. Multiplication and division have only 1D and 2D limits,
	 * so a pair like M with 3D falls through to 50, and so do empty codes. A null operation
	 * throws NullPointerException. A null difficulty
	 * throws only when the operation is A, S, M or D, because && skips the difficulty check
	 * otherwise.
	 */
	public final Integer getTimeLimit(String operation, String difficulty){
		// Pairs are tested in order and the first match wins. For example, ("S", "3D") fails the
		// four A checks and the first two S checks before returning 2000.
		if(operation.equals("A") && difficulty.equals("1D")){
			return addOneDigitLimit;
		}else if(operation.equals("A") && difficulty.equals("2D")){
			return addTwoDigitLimit;
		}else if(operation.equals("A") && difficulty.equals("3D")){
			return addThreeDigitLimit;
		}else if(operation.equals("A") && difficulty.equals("4D")){
			return addFourDigitLimit;
		}else if(operation.equals("S") && difficulty.equals("1D")){
			return subOneDigitLimit;
		}else if(operation.equals("S") && difficulty.equals("2D")){
			return subTwoDigitLimit;
		}else if(operation.equals("S") && difficulty.equals("3D")){
			return subThreeDigitLimit;
		}else if(operation.equals("S") && difficulty.equals("4D")){
			return subFourDigitLimit;
		}else if(operation.equals("M") && difficulty.equals("1D")){
			return mulOneDigitLimit;
		}else if(operation.equals("M") && difficulty.equals("2D")){
			return mulTwoDigitLimit;
		}else if(operation.equals("D") && difficulty.equals("1D")){
			return divOneDigitLimit;
		}else if(operation.equals("D") && difficulty.equals("2D")){
			return divTwoDigitLimit;
		}
		// fallback for any other combination
		return 50;

	}

	public final void setSessionActive(boolean b){
		// A true argument builds a new FeedbackSpeaker from this Application on every call,
		// replaces the static reference and sets mode to 1. A false argument sets the reference to
		// null and mode to 0.
		if(b){
			session = new FeedbackSpeaker(this);
			setMode(1);
		}else{
			session = null;
			setMode(0);
		}
	}
}

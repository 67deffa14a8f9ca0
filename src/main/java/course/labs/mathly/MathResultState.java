/*
 * Holds one exercise result and copies it into a Bundle: toBundle writes just the fields setValues
 * sets, while toFullBundle also writes the r and remainder values that setFullValues sets.
 */
package course.labs.mathly;

import android.os.Bundle;

public final class MathResultState {

    private Integer xValue = 0;
    private Integer yValue = 0;
    private String zValue = "";
    private String rValue = "";
    private Integer ansValue = 0;
    private Integer remValue = 0;
    /**
     * Created once per instance and returned by both builders, so each call rewrites keys in the
     * same Bundle.
     */
    Bundle bundle;
 
    public MathResultState(){
    	bundle= new Bundle();
    }
   
    //Building the bundle
    public Bundle toBundle()
    {
        bundle.putInt("xVal", xValue);
        bundle.putInt("yVal", yValue);
        bundle.putString("zVal", zValue);
        bundle.putInt("ansVal", ansValue);
        return bundle;
    }
 
    //Set Values for MathResultState object
    public void setValues(Integer xval, Integer yval, Integer zval, Integer ansVal){
        xValue = xval;
        yValue = yval;
        // A zval of 999999 is stored as the text "null", any other as its decimal string, e.g. 12
        // becomes "12"; a null zval throws when unboxed.
        this.zValue = (zval.intValue() != 999999? zval.toString() : "null");
        ansValue = ansVal;
    }
 
    /**
     * Same as setValues plus rval, converted with the same 999999 rule, and remval.
     */
    public void setFullValues(Integer xval, Integer yval, Integer zval, Integer rval, Integer ansVal, Integer remval){
        xValue = xval;
        yValue = yval;
        this.zValue = (zval.intValue() != 999999? zval.toString() : "null");
        this.rValue = (rval.intValue() != 999999? rval.toString() : "null");
        ansValue = ansVal;
        remValue = remval;
    }
    
    public Bundle toFullBundle()
    {
        bundle.putInt("xVal", xValue);
        bundle.putInt("yVal", yValue);
        bundle.putString("zVal", zValue);
        bundle.putString("rVal", rValue);
        bundle.putInt("ansVal", ansValue);
        bundle.putInt("remVal", remValue);
        return bundle;
    }
}

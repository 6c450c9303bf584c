package com.inet.html.utils;

/**
 * The log of the library, written to the standard error stream. Levels: 1 errors, 2 warnings; both
 * are logged.
 */
public class Logger {

    /**
     * Messages of a level up to this one are logged: doesLog(1) and doesLog(2) are true,
     * doesLog(3) is false.
     */
    private static final int LEVEL = 2;

    /**
     * @param level 1 errors, 2 warnings
     * @return whether messages of this level are logged
     */
    public static boolean doesLog( int level ) {
        return level <= LEVEL;
    }

    public static void error( Throwable error ) {
        if( doesLog( 1 ) ) {
            error.printStackTrace();
        }
    }

    public static void warning( String message ) {
        if( doesLog( 2 ) ) {
            System.err.println( "Warning: " + message );
        }
    }
}

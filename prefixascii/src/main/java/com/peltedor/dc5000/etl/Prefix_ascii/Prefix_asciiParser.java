/*
 * Reads delimited ASCII source files handed out by a Main object and collects each data row as a
 * named value in a MeasurementFile chosen by tag and instance. init must run first, because it
 * stores the Main reference and builds the logger. run then pulls files until none remain and
 * wraps each parse call in Main's pre, post, error and finally hooks. parse reloads a mapping
 * properties file into propMap, reads delimiter and buffer settings from the source file, opens a
 * reader, and splits the text into rows with its own buffered readLine. Rows that share a tag and
 * an instance go to one MeasurementFile, and all of these are saved and closed after the last row.
 */
package com.peltedor.dc5000.etl.Prefix_ascii;

import com.peltedor.dc5000.common.StaticProperties;
import com.peltedor.dc5000.etl.parser.Main;
import com.peltedor.dc5000.etl.parser.MeasurementFile;
import com.peltedor.dc5000.etl.parser.Parser;
import com.peltedor.dc5000.etl.parser.SourceFile;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.helpers.DefaultHandler;

/**
 * plugin parser
 * 
 * Parses ASCII files
 * 
 */
public class Prefix_asciiParser extends DefaultHandler implements Parser { //NOPMD

  /**
   * Offset of the JVM default time zone, formatted once at class load (for example "+0100"), and
   * written into every new MeasurementFile.
   */
  private static final String JVM_TIMEZONE = new SimpleDateFormat("Z").format(new Date());
  

  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

  private static String strPropertiesFilePath = "/eniq/sw/conf/";
  private static String strPropertiesFileName = "adcmapping.properties";
  private static Properties mobjProperties = null;
  /**
   * Copy of the mapping properties; doLookup reads it with upper-case keys.
   */
  private HashMap<String, String> propMap;

  private SourceFile sf;

  private Logger log;

  private String rowDelim;

  private String colDelim;

  private String tagidDelim;

  /**
   * Characters read per refill in readLine; parse overrides it from buffer_size, otherwise the
   * previous value stays.
   */
  private int bufferSize = 10000;

  /**
   * Characters removed after each row; it can differ from the delimiter string's length because
   * readLine treats the delimiter as a regex.
   */
  private int rowDelimLength = 1;

  private BufferedReader br;

  /**
   * Text read but not yet returned as a row; null means the input is exhausted.
   */
  private String block = "";

  /**
   * tagid and instanceID hold the current row's key parts; readData sets them and
   * getMeasurementFile reads them.
   */
  private String tagid;

  private String instanceID;

  /**
   * Technology Package name.
   */
  private String techPack;

  /**
   * Type of the set in the configuration.
   */
  private String setType;

  /**
   * Name of this set.
   */
  private String setName;

  /**
   * Status description.
   */
  private int status = 0;

  /**
   * Reference to Main parser object.
   */
  private Main mainParserObject = null;

  /**
   * Name of worker thread.
   */
  private String workerName = "";

  /**
   * Open MeasurementFiles keyed by tagid + "_" + instanceID, created fresh for each parse call.
   */
  private HashMap<String, MeasurementFile> measFiles;

  /**
   * Constructor.
   */
  public Prefix_asciiParser() {
    super();
  }

  /**
   * The work done by the thread.
   */
  public void run() {

    try {
      // Status goes 1 after init, 2 while running and 3 when finished.
      status = 2;

      SourceFile sourceFile = null;

      // A failure in one file goes to errorParse, so the loop continues with the next file;
      // finallyParse runs either way.
      while ((sourceFile = mainParserObject.nextSourceFile()) != null) {
        try {
          mainParserObject.preParse(sourceFile);

          parse(sourceFile, techPack, setType, setName);
          mainParserObject.postParse(sourceFile);
        } catch (final Exception e) {
          mainParserObject.errorParse(e, sourceFile);
        } finally {
          mainParserObject.finallyParse(sourceFile);
        }
      }
    } catch (final Exception e) {
      log.log(Level.WARNING, "Worker parser failed to exception", e);
    } finally {
      // Set to 3 even when the loop ends in an exception.
      status = 3;
    }
  }

  /**
   * Init of Parser.
   * 
   * @param mainParser
   *          Reference to Main parser object.
   * @param techPack
   *          Name of used tech pack.
   * @param setType
   *          Name of used set type.
   * @param setName
   *          Name of used set of rules.
   * @param workerName
   *          Name of the worker thread.
   */
  public void init(final Main mainParser, final String techPack, final String setType, final String setName,
      final String workerName) {

    this.mainParserObject = mainParser;
    this.techPack = techPack;
    this.setType = setType;
    this.setName = setName;

    status = 1;
    
    this.workerName = workerName;
    String namePostfix = "";
    // For example, workerName "w1" makes the logger name end in ".parser.ADC_ascii.w1".
    if (workerName.length() > 0) {
      namePostfix = "." + workerName;
    }

    log = Logger.getLogger("etl." + techPack + "." + setType + "." + setName + ".parser.ADC_ascii" + namePostfix);

  }

  /**
   * Get the status of this worker.
   * 
   * @return status of the worker.
   */
  public int status() {
    return status;
  }

  /**
   * Parses a source file.
   * 
   * @param sourceFile
   *          sourceFile.
   * @param techPack
   *          techPack.
   * @param setType
   *          setType.
   * @param setName
   *          setName.
   */
  public void parse(final SourceFile sourceFile, final String techPack, final String setType, final String setName)
      throws Exception {

    this.sf = sourceFile;

    // Reloaded for every file, so edits to the mapping take effect on the next file; a load
    // failure throws before the source file is opened.
    loadProperties();
    // create measurementFiles holder
    
    measFiles = new HashMap<>();

    // Reset because the previous file leaves block null, which would make readLine return null at
    // once.
    block = "";

    try {

      this.colDelim = sourceFile.getProperty("column_delimiter", ",");
      if (colDelim.length() == 0) {
        this.colDelim = ",";
      }
      log.finest("col_delim: " + colDelim);

      this.rowDelim = sourceFile.getProperty("row_delimiter", "\n");
      if (rowDelim.length() == 0) {
        this.rowDelim = "\n";
      }
      log.finest("row_delim: " + rowDelim);

      this.tagidDelim = sourceFile.getProperty("tagid_delimiter", "_");
      if (tagidDelim.length() == 0) {
        this.tagidDelim = "_";
      }
      log.finest("tagid_delim: " + tagidDelim);
      
      // A non-numeric value throws NumberFormatException, which the catch below logs and rethrows.
      this.bufferSize = Integer.parseInt(sourceFile.getProperty("buffer_size", Integer.toString(bufferSize)));
      log.finest("buffer_size: " + bufferSize);

      // The default is the delimiter string's length, for example 1 for "\n".
      this.rowDelimLength = Integer.parseInt(sourceFile.getProperty("row_delimiter_size", Integer
          .toString(rowDelim.length())));
      log.finest("row_delimiter_size: " + rowDelimLength);

      setData(this.sf);
      
      readData();
      // Runs only after every row is read, so each MeasurementFile is saved and closed once.
      closeMeasFiles();

    } catch (Exception e) {
      // Every other failure is logged and passed on, so the caller's error handling is triggered
      // for it.
      log.log(Level.WARNING, "General Failure", e);
      throw e;
    } 
    finally {
      // The reader is closed whether reading succeeded or failed.
      if (br != null) {
        try {
          br.close();
        } catch (Exception e) {
          log.log(Level.WARNING, "Error closing Reader", e);
        }
      }
    }

  }

  private void closeMeasFiles() throws Exception {    
    Iterator<String> iter = measFiles.keySet().iterator();
    String key;
    MeasurementFile tmpMF;
    while(iter.hasNext()) {
      key = iter.next();
      tmpMF = measFiles.get(key);
      tmpMF.saveData();
      tmpMF.close();
    }
    
  }

  private void readData() throws Exception {    
    String line;
    
    long i = 0;
    while ((line = readLine(this.rowDelim)) != null) {
      MeasurementFile mf = null;
      try {
        // colDelim and tagidDelim are regexes for String.split, so a delimiter such as "|" has to
        // be escaped in the properties.
        final String[] cells = line.split(this.colDelim);

        // With default delimiters, the row cpu_load,'node1',42 gives tagid "cpu" and instanceID
        // "node1", and stores 42 under the name "cpu_load".
        tagid = cells[0].split(tagidDelim)[0];        
        if (cells.length > 1){
          // Strips one leading and one trailing quote, single or double.
          instanceID = cells[1].replaceAll("^\"|\"$|^'|'$", "");          
          mf = getMeasurementFile();
          if (mf.isOpen()) {             
            // A row with an instance but no third cell throws here; the catch below logs it and
            // skips the row.
            mf.addData(cells[0], cells[2]);                 
          }
          // Stores a newly created file so later rows with the same key reuse it.
          measFiles.put(tagid + "_" + instanceID, mf);
        }
      } catch (Exception e) {
        // i counts every row from 0, including skipped ones.
        log.log(Level.WARNING, "Error while parsing dataline, skipping(" + i + "): " + line, e);
        
        // Continue with next row
      }
      i++;
    }
    
  }

  /**
   * Header fields are added only when a file is first created for a key, not on reuse.
   */
  private MeasurementFile getMeasurementFile() throws Exception {
    if(measFiles.containsKey(tagid + "_" + instanceID)) {
      return measFiles.get(tagid + "_" + instanceID);
    } else {
      final MeasurementFile mf = Main.createMeasurementFile(this.sf, tagid, this.techPack, this.setType, this.setName,
          this.workerName, log);
      mf.addData("objectClass", doLookup(tagid));
      mf.addData("INSTANCE", instanceID);
      mf.addData("filename", sf.getName());
      mf.addData("DIRNAME", sf.getDir());
      mf.addData("JVM_TIMEZONE", JVM_TIMEZONE);
      return mf;
    }
  }

  /**
   * Returns "" when propMap is empty and null when the key is absent. A few short tags are first
   * renamed; for example, "dbr" is looked up as "DMSDBR".
   */
  private String doLookup(String strInput) {
    String strReturn = "";
    log.log(Level.FINEST, "doLookup :: strInput = " + strInput);
    if (!propMap.isEmpty()) {
      try {
        if (strInput.equals("dbr")) {
          strInput = "dmsdbr";
        }
        else if (strInput.equals("odm")) {
          strInput = "dmsodm";
        }
        else if (strInput.equals("queue")) {
          strInput = "iss7";
        }
        else if (strInput.equals("smscq")) {
          strInput = "smsc";
        }
        else if (strInput.equals("dmscq")) {
          strInput = "dmsc";
        }
        final String upperKey = strInput.toUpperCase();
        strReturn = propMap.get(upperKey);
      }
      catch (Exception mobjException) {
        log.log(Level.INFO, "Properties file error:" + mobjException.toString());
      }
    }
    return strReturn;
  }

  /**
   * @param sourceFile
   * @throws Exception
   */
  private void setData(final SourceFile sourceFile) throws Exception {

    final String charSetName = StaticProperties.getProperty("charsetName", null);

    InputStreamReader streamReader = null;
    if (charSetName == null) {
      streamReader = new InputStreamReader(sourceFile.getFileInputStream());
    } else {
      log.log(Level.FINEST, "InputStreamReader charsetName: " + charSetName);
      streamReader = new InputStreamReader(sourceFile.getFileInputStream(), charSetName);
    }

    log.log(Level.FINEST, "InputStreamReader Encoding: " + streamReader.getEncoding());

    br = new BufferedReader(streamReader);

  }

  /**
   * Splits block with the delimiter as a regex and returns the first piece when more than one
   * exists. For example, block "a\nb" returns "a" and leaves "b", because rowDelimLength 1 skips
   * the newline. Block "a\n" splits to ["a"] only, since split drops trailing empty strings, so
   * more input is read before "a" is returned.
   */
  private String readLine(final String delimiter) throws Exception {
    if (null == block) {
      return null;
    }

    // Allocated on each call, not kept between rows.
    final char[] cbuf = new char[bufferSize];

    while (true) {
      final String[] result = block.split(delimiter);
      if (result.length > 1) {
        block = block.substring(result[0].length() + this.rowDelimLength);
        log.log(Level.FINEST, "result: " + result[0]);
        return result[0];
      } 

      // At end of input the remaining block is returned as the last line, without a trailing
      // delimiter. The null block then makes every later call return null.
      final int count = br.read(cbuf, 0, this.bufferSize);
      if (count == -1) {
        // result is empty when block is "" or holds only delimiters, and "" is returned then.
        final String retValue = result.length > 0 ? result[0] : "";
        block = null;
        return retValue;
      }

      // New text is appended, and the loop splits the longer block again.
      block = block + new String(cbuf, 0, count);

    }
  }
  private void loadProperties() throws Exception {
    try {
      // Loaded into a Properties of its own, so that parsers in other threads never copy a
      // partly loaded one.
      final Properties properties = new Properties();
      final FileInputStream in = new FileInputStream(strPropertiesFilePath + strPropertiesFileName);
      try {
        properties.load(in);
      } finally {
        in.close();
      }
      mobjProperties = properties;
      // Copies every key and value into a map of its own for lookups.
      propMap = new HashMap(properties);
      if (propMap.isEmpty()) {
        log.log(Level.INFO, "loadProperties :: propMap is empty");
      }
    } catch (IOException mobjException) {
      log.log(Level.WARNING, "There was a problem loading the properties file." +
          "The path is:" + strPropertiesFilePath + strPropertiesFileName +
          " with the following error:" + mobjException);
      // Wrapped so parse fails for this file and Main's error handling runs.
      throw new Exception(mobjException);
    }
    log.finest("loadProperties :: Printing out contents of properties hashmap\n");

    final Set set = propMap.keySet();
    final Iterator iter = set.iterator();
    String key = null;

    log.finest("loadProperties :: key, value ...");
    while (iter.hasNext()) {
      key = (String) iter.next();
      log.finest("loadProperties :: " + key + " = " + propMap.get(key) + " ...");
    }
  }
  
  public static void main(String[] args) {
  }
}

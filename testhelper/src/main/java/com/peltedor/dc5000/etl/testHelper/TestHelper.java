package com.peltedor.dc5000.etl.testHelper;

import com.peltedor.dc5000.common.SessionHandler;
import com.peltedor.dc5000.common.StaticProperties;
import com.peltedor.dc5000.etl.engine.common.AggregationStatusCache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.QueryDataSet;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.stream.StreamingDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.dataset.xml.FlatXmlProducer;
import org.dbunit.operation.DatabaseOperation;
import org.xml.sax.InputSource;

import ssc.rockfactory.RockFactory;

/**
 * Helper class for setting up database and databse tables. An example of using
 * this in a junit testcase <br>
 * <br>
 * <code>
 * <br>
 * private static TestHelper th;<br>
 * private static RockFactory rockFactory = null;<br>
 * <br>
 * @BeforeClass<br>
 * public static void setUpBeforeClass() throws Exception {<br>
 * &nbsp;&nbsp;th = new TestHelper("etlrep_base");<br>
 * &nbsp;&nbsp;th.setupDB();<br>
 * &nbsp;&nbsp;th.setUpProperties(false);<br>
 * &nbsp;&nbsp;th.setUpSessionHandler(true);<br>
 * &nbsp;&nbsp;th.setUpStatusCache();<br>
 * <br>
 * &nbsp;&nbsp;rockFactory=th.rockFactory;<br>
 * }<br>
 * <br>
 * @AfterClass<br>
 * public static void tearDownAfterClass() throws Exception {<br>
 * &nbsp;&nbsp;th.clearDB();<br>
 * &nbsp;&nbsp;th.close();<br>
 * }<br>
 * </code><br>
 * <br>
 * TestHelper contains functionality for setting up database and comparing query
 * results. By default the propertyfile is testHelper.property wich should be
 * added to the testing classpath.
 * 
 */
public class TestHelper {
	/**
	 * Used to build the property key for the aggregator input directory in setUpProperties.
	 */
	public static final String SESSIONTYPE = "AGGREGATOR";

	public static final String PROPERTYFILE = "testHelper.property";

	private String url = "";

	private String userName = "";

	private String password = "";

	private String dbDriverName = "";

	/* tables for setup */
	private String setupTables = "";

	/* tables for cleaning */
	private String cleanTables = "";

	/* Connection */
	public Connection con = null;

	/* Location for export files for test comparison */
	public String compareDir = "./Compare/";

	/* Input prefix for setup*/
	public String filePrefix = "setup_";

	/* RockFactory */
	public RockFactory rockFactory = null;

	/* Using default property file. Add prefix parameter if need to use several parameters. */
	public TestHelper(String prefix) throws Exception {
		init(prefix, PROPERTYFILE);
	}

	/* Using defult or own property file and with or witout prefix. */
	public TestHelper(String prefix, String propFile) throws Exception {
		// A null or empty propFile falls back to PROPERTYFILE, looked up first relative to the
		// working directory, then on the classpath.
		if (propFile == null || propFile.equalsIgnoreCase("")) {
			init(prefix, PROPERTYFILE);
		} else {
			init(prefix, propFile);
		}
	}

	/*
	 * Closes the DB connection. If connection is not set prints error message but does not throw an exception.
	 */
	public void close() {
		try {
			// A null con means init did not get as far as connecting; only a message is printed.
			if (con != null) {
				con.close();
			} else {
				System.out.println("Could not close connection");
			}
		} catch (Exception e) {
			System.out.println("Could not close connection");
		}
	}

	/* Reads the values from property file if not found set's default values */
	public void init(String prefix, String propFile) throws Exception {

		/* read property file */
		Properties prop = readpropertyFile(propFile);
		// prop is null only when the file is found neither on disk nor on the classpath. Only then
		// are the built-in settings for the three known prefixes used, and any other prefix is
		// rejected.
		if (prop == null) {
		
			compareDir = "./Compare/";
			if (prefix.equalsIgnoreCase("dwhrep_base")) {
				url = "jdbc:sybase:Tds:192.168.1.21:2641";
				userName = "dwhrep";
				password = "<dwhrep_password>";
				dbDriverName = "com.sybase.jdbc3.jdbc.SybDriver";
				setupTables = "Versioning,TPActivation,TypeActivation,PartitionPlan,AlarmInterface,"
						+
						"AlarmReport,Transformer,Transformation,ExternalStatement,MeasurementTypeClass,"
						+
						"DWHTechPacks,DWHType,DWHPartition,DWHColumn,ExternalStatementStatus,DataFormat," +
						"DefaultTags,DataItem,ReferenceTable,ReferenceColumn,MeasurementType,MeasurementTable," +
						"MeasurementKey,MeasurementCounter,MeasurementColumn,Aggregation,AggregationRule," +
						"DataInterface,InterfaceMeasurement";
				cleanTables = "MeasurementKey,AggregationRule,Aggregation,MeasurementColumn,MeasurementCounter,"
						+
						"MeasurementTable,MeasurementType,MeasurementTypeClass,ReferenceColumn,ReferenceTable,"
						+
						"ExternalStatement,InterfaceMeasurement,Transformer,Transformation,DefaultTags,DataInterface,"
						+
						"ExternalStatementStatus,DWHColumn,AlarmReport,AlarmInterface,DWHPartition,DWHType," +
						"DWHTechPacks,TypeActivation,TPActivation,PartitionPlan,DataItem,DataFormat,Versioning";
			} else if (prefix.equalsIgnoreCase("dwh_base")) {
				url = "jdbc:sybase:Tds:192.168.1.21:2650";
				userName = "dc";
				password = "<dc_password>";
				dbDriverName = "com.sybase.jdbc3.jdbc.SybDriver";
				setupTables = "DIM_AGG_BHCLASS,DIM_BHCLASS," +
						"DIM_DATE," +
						"DIM_E_RAN_CELLBH_BHTYPE," +
						"DIM_E_RAN_RNC," +
						"DIM_E_RAN_RNC_CURRENT_DC," +
						"DIM_E_RAN_UCELL," +
						"DIM_E_RAN_UCELL_CURRENT_DC," +
						"DIM_TIME," +
						"DIM_TIMELEVEL," +
						"DIM_WEEKDAY," +
						"FEEDBACK," +
						"INFO_MESSAGES," +
						"LOG_AggregationRules," +
						"LOG_AggregationStatus_20060411," +
						"LOG_Aggregations," +
						"LOG_LoadStatus_20060411," +
						"LOG_MonitoredTypes," +
						"LOG_MonitoringRules," +
						"LOG_MonitoringStatus_20060411," +
						"LOG_SESSION_ADAPTER_20060411," +
						"LOG_SESSION_AGGREGATOR_20060411," +
						"LOG_SESSION_LOADER_20060411," +
						"LOG_tablesizes," +
						"SELECT_AGGLEVEL_TABLE";
				cleanTables = "DIM_AGG_BHCLASS,DIM_BHCLASS," +
						"DIM_DATE," +
						"DIM_E_RAN_CELLBH_BHTYPE," +
						"DIM_E_RAN_RNC," +
						"DIM_E_RAN_RNC_CURRENT_DC," +
						"DIM_E_RAN_UCELL," +
						"DIM_E_RAN_UCELL_CURRENT_DC," +
						"DIM_TIME," +
						"DIM_TIMELEVEL," +
						"DIM_WEEKDAY," +
						"FEEDBACK," +
						"INFO_MESSAGES," +
						"LOG_AggregationRules," +
						"LOG_AggregationStatus_20060411," +
						"LOG_Aggregations," +
						"LOG_LoadStatus_20060411," +
						"LOG_MonitoredTypes," +
						"LOG_MonitoringRules," +
						"LOG_MonitoringStatus_20060411," +
						"LOG_SESSION_ADAPTER_20060411," +
						"LOG_SESSION_AGGREGATOR_20060411," +
						"LOG_SESSION_LOADER_20060411," +
						"LOG_tablesizes," +
						"SELECT_AGGLEVEL_TABLE";
			} else if (prefix.equalsIgnoreCase("etlrep_base")) {
				url = "jdbc:sybase:Tds:192.168.1.21:2641";
				userName = "etlrep";
				password = "<etlrep_password>";
				dbDriverName = "com.sybase.jdbc3.jdbc.SybDriver";
				setupTables = "META_CONNECTION_TYPES,"+
					"META_PARAMETERS,"+
					"META_VERSIONS,"+
					"META_COLLECTION_SETS,"+
					"META_DATABASES,"+
					"META_PARAMETER_TABLES,"+
					"META_TRANSFORMATION_RULES,"+
					"META_TRANSFORMATION_TABLES,"+
					"META_COLLECTIONS,"+
					"META_SCHEDULINGS,"+
					"META_TRANSFER_ACTIONS,"+
					"META_TRANSFER_BATCHES,"+
					"META_DEBUGS,"+
					"META_ERRORS,"+
					"META_FILES,"+
					"META_PLUGINS,"+
					"META_SOURCE_TABLES,"+
					"META_STATUSES,"+
					"META_TARGET_TABLES,"+
					"META_FK_TABLES,"+
					"META_JOINTS,"+
					"META_SQL_LOADS,"+
					"META_TABLES,"+
					"META_COLUMNS,"+
					"META_COLUMN_CONSTRAINTS,"+
					"META_FK_TABLE_JOINTS,"+
					"META_TRANSF_TABLE_VALUES,"+
					"META_EXECUTION_SLOT_PROFILE,"+
					"META_EXECUTION_SLOT";
				
				
				cleanTables = "META_CONNECTION_TYPES,"+
										"META_PARAMETERS,"+
										"META_VERSIONS,"+
										"META_COLLECTION_SETS,"+
										"META_DATABASES,"+
										"META_PARAMETER_TABLES,"+
										"META_TRANSFORMATION_RULES,"+
										"META_TRANSFORMATION_TABLES,"+
										"META_COLLECTIONS,"+
										"META_SCHEDULINGS,"+
										"META_TRANSFER_ACTIONS,"+
										"META_TRANSFER_BATCHES,"+
										"META_DEBUGS,"+
										"META_ERRORS,"+
										"META_FILES,"+
										"META_PLUGINS,"+
										"META_SOURCE_TABLES,"+
										"META_STATUSES,"+
										"META_TARGET_TABLES,"+
										"META_FK_TABLES,"+
										"META_JOINTS,"+
										"META_SQL_LOADS,"+
										"META_TABLES,"+
										"META_COLUMNS,"+
										"META_COLUMN_CONSTRAINTS,"+
										"META_FK_TABLE_JOINTS,"+
										"META_TRANSF_TABLE_VALUES,"+
										"META_EXECUTION_SLOT_PROFILE,"+
										"META_EXECUTION_SLOT";
				 
			} else {
				throw new Exception("Unknown default type " + prefix);
			}
		} else {
			// Keys are the prefix plus a suffix, e.g. prefix "etlrep_base" reads
			// "etlrep_base.url". Only compareDir has a usable default; every other key must be
			// present and non-empty.
			compareDir = prop.getProperty(prefix + ".compareDir", "./Compare/");
			url = prop.getProperty(prefix + ".url", "");
			userName = prop.getProperty(prefix + ".userName", "");
			password = prop.getProperty(prefix + ".password", "");
			dbDriverName = prop.getProperty(prefix + ".dbDriverName", "");
			setupTables = prop.getProperty(prefix + ".setupTables", "");
			cleanTables = prop.getProperty(prefix + ".cleanTables", "");

			/* Checking properties */
			if (url.equalsIgnoreCase("")) {
				throw new Exception(prefix + ".url not found in propertyfile: " + propFile);
			}
			if (userName.equalsIgnoreCase("")) {
				throw new Exception(prefix + ".userName not found in propertyfile: " + propFile);
			}
			if (password.equalsIgnoreCase("")) {
				throw new Exception(prefix + ".password not found in propertyfile: " + propFile);
			}
			if (dbDriverName.equalsIgnoreCase("")) {
				throw new Exception(prefix + ".dbDriverName not found in propertyfile: " + propFile);
			}
			if (setupTables.equalsIgnoreCase("")) {
				throw new Exception(prefix + ".setupTables not found in propertyfile: " + propFile);
			}
			if (cleanTables.equalsIgnoreCase("")) {
				throw new Exception(prefix + ".cleanTables not found in propertyfile: " + propFile);
			}
		}

		/* create compare dir */
		File cd = new File(compareDir);
		// Created before connecting, so compare exports have a target directory even if the
		// connection later fails.
		if (!cd.exists()) {
			cd.mkdirs();
		}

		
		// The connection is taken from the RockFactory, so the factory must be created first; all
		// database methods use con.
		rockFactory = initRock();

		/* Create connection */
		con = rockFactory.getConnection();
	}

	/*
	 * This method imports each table given as comma separated list into DB from
	 * serepate xml file. The import uses siple insert and does not clear old
	 * data from table.
	 * 
	 * For example: setupDB("TABLE1,TABLE2,TABLE3")
	 * 
	 * will import xml file called setup_TABLE1.xml to TABLE1 and so on.
	 * 
	 * @param lst comma separated list of parameters to import
	 */
	public void setupDB(String lst) throws Exception {
		List tables = stringToList(lst, ",");
		for (Iterator i = tables.iterator(); i.hasNext();) {
			String tableName = (String) i.next();
			System.out.println("Importing table " + tableName);
			importDB(filePrefix + tableName + ".xml");
		}
	}

	/*
	 * This method imports each table given in propery file specified in
	 * constructor or in testHelper.property file into DB from serepate xml
	 * file. The import uses siple insert and does not clear old data from table.
	 * 
	 * For example with setup tables TABLE1,TABLE2,TABLE3 it
	 * will import xml file called setup_TABLE1.xml to TABLE1 and so on.
	 */
	public void setupDB() throws Exception {
		List tables = stringToList(setupTables, ",");
		for (Iterator i = tables.iterator(); i.hasNext();) {
			String tableName = (String) i.next();
			System.out.println("Importing table " + tableName);
			// Tables are imported in the order they appear in setupTables. With the default
			// prefix, table T is read from "setup_T.xml".
			importDB(filePrefix + tableName + ".xml");
		}
	}

	/*
	 * This method truncates all tables given in propery file specified in
	 * constructor. If cleaning fails for a table prints the stack trace
	 * and continues with next table but does not throw an exception.
	 * 
	 */
	public void clearDB() throws Exception {
		List tables = stringToList(cleanTables, ",");
		for (Iterator i = tables.iterator(); i.hasNext();) {
			String tableName = (String) i.next();
			System.out.println("truncate table " + tableName);
			// Tables are truncated in the order they appear in cleanTables.
			executeSQL("truncate table " + tableName);
		}
	}

	/*
	 * This method truncates each table given as comma separated list. If cleaning
	 * fails for a table prints the stack trace and continues with next table but
	 * does not throw an exception.
	 * 
	 */
	public void clearDB(String lst) throws Exception {
		List tables = stringToList(lst, ",");

		for (Iterator i = tables.iterator(); i.hasNext();) {
			String tableName = (String) i.next();
			System.out.println("truncate table " + tableName);
			executeSQL("truncate table " + tableName);
		}
	}

	/*
	 * This method exports each table given in propery file specified in
	 * constructor or in testHelper.property file into xml file.
	 * 
	 * For example with setup tables TABLE1,TABLE2,TABLE3 it
	 * will export table TABLE1 to xml file called setup_TABLE1.xml and so on.
	 */
	public void exportDB() throws Exception {
		List tables = stringToList(setupTables, ",");

		for (Iterator i = tables.iterator(); i.hasNext();) {
			String tableName = (String) i.next();
			System.out.println("exporting table " + tableName);
			exportDB(tableName, filePrefix + tableName + ".xml");
		
		}
	}

	/*
	 * This method exports each table given as comma separated list into xml
	 * file.
	 * 
	 * For example: exportDB("TABLE1,TABLE2,TABLE3")
	 * 
	 * will export table TABLE1 to xml file called setup_TABLE1.xml and so on.
	 * 
	 * @param lst comma separated list of parameters to export
	 */
	public void exportDB(String lst) throws Exception {
		List tables = stringToList(lst, ",");
		for (Iterator i = tables.iterator(); i.hasNext();) {
			String tableName = (String) i.next();
			System.out.println("exporting table " + tableName);
			exportDB(tableName, filePrefix + tableName + ".xml");
	
		}
	}

	/*
	 * Clean old property data and reload static properties. If parameter true
	 * is specified cleans input directory for specified type.
	 */
	public void setUpProperties(boolean cleanInput) throws Exception {
		StaticProperties.reload();
		if (cleanInput) {
			// The key read here is "SessionHandling.log.AGGREGATOR.inputTableDir"; the properties
			// are reloaded first so the current value is seen.
			File inFile = new File(StaticProperties.getProperty("SessionHandling.log." + TestHelper.SESSIONTYPE + ".inputTableDir"));
			clearDir(inFile);
		}
	}

	/*
	 * Initializes status cache for aggregator
	 */
	public void setUpStatusCache() throws Exception {
		// Uses the same connection settings that init read, so it can only be called on a
		// constructed helper.
		AggregationStatusCache.init(url, userName, password, dbDriverName);
	}

	/*
	 * Creates session handler with or without session types.properties file
	 * depending of value "parametr". If parametr is set to "true" the
	 * session.properties is created as follows: monitor=0 loader=0
	 * AGGREGATOR=0 adapter=0 engine=0 ADAPTER=0 aggregator=0 If parametr is set
	 * to "false" an existing session configuration file is left as it is.
	 * After that the session handler is initialized.
	 */
	public void setUpSessionHandler(boolean create) throws Exception {
		// Each session type is written in both lower and upper case, and every counter starts at
		// 0.
		String sessions = "monitor=0\n" + "loader=0\n" + "AGGREGATOR=0\n" + "adapter=0\n" + "engine=0\n" + "ADAPTER=0\n"
				+ "aggregator=0\n";

		if (create) {
			// The file must be written before SessionHandler.init() below so that init reads these
			// zero values. If the system property is unset, the path starts with "null".
			File sf = new File(System.getProperty("dc5000.config.directory") + "/sessions.properties");
			writeStringTofile(sessions, sf);
		}
		SessionHandler.init();
	}

	/*
	 * Creates list for given string and delimitter string.
	 */
	private List stringToList(String inStr, String delimiter) {
		List list = new ArrayList();
		StringTokenizer st = new StringTokenizer(inStr, delimiter);

		while (st.hasMoreElements()) {
			// StringTokenizer drops empty tokens, so "A,,B" gives [A, B] and "" gives an empty
			// list. Spaces are kept, so "A, B" gives "A" and " B".
			list.add(st.nextElement());
		}
		return list;
	}

	/*
	 * Reads the property file for database parameters
	 */
	private Properties readpropertyFile(String propFile) throws Exception {
		Properties prop = null;

		BufferedReader in = getBufferedReader(new File(propFile));
		String line;

		if (in != null) {
			prop = new Properties();
			line = "";
			while ((line = in.readLine()) != null) {
				try {
					if (!line.equalsIgnoreCase("")) {
						String[] tmp = line.split("=", 2);
						// A line without "=" makes tmp[1] fail with an index exception, which the
						// empty catch swallows, so that line is skipped. For "a=b=c" all of "b=c" is
						// stored under key "a".
						prop.setProperty(tmp[0].trim(), tmp[1].trim());
					}

				} catch (Exception e) {
				} // Ignore lines without "=" characters
			}
			in.close();
		}
		return prop;
	}

	/*
	 * returns bufferedreader for given file. If file is found from jar file and
	 * from given directory. If file is found from jar, it importand to name the
	 * file in the jar file properly.
	 */
	private BufferedReader getBufferedReader(File fileName) throws Exception {
		BufferedReader in = null;

		if (fileName.exists()) {
			in = new BufferedReader(new FileReader(fileName));
		} else {
			try {
				ClassLoader cl = getClass().getClassLoader();
				// The classpath lookup uses only the last name part, so "conf/x.property" is
				// searched as resource "x.property". A missing resource gives a null stream, the
				// InputStreamReader constructor throws NullPointerException, the catch swallows it
				// and null is returned.
				InputStreamReader source = new InputStreamReader(cl.getResourceAsStream(fileName.getName()));

				in = new BufferedReader(source);
			} catch (Exception e) {
			}
		}
		return in;
	}

	/*
	 * Initilizes Rockfactory
	 */
	private RockFactory initRock() throws Exception {
		RockFactory rock = null;

		try {
			rock = new RockFactory(url, userName, password, dbDriverName, "ETLEngThr", true);
		} catch (Exception e) {
			if (rock != null && rock.getConnection() != null)
				rock.getConnection().close();
			// The original exception is rethrown unchanged after any connection the factory holds
			// is closed.
			throw e;
		}
		return rock;
	}

	/*
	 * Imports table from xml file
	 */
	public void importDB(String xmlFile) throws Exception {
		DatabaseOperation op = DatabaseOperation.INSERT;
		IDataSet dataSet = null;
		FlatXmlProducer producer = null;

		// A file on disk takes precedence; otherwise xmlFile is looked up as a classpath resource
		// with the same name.
		if (new File(xmlFile).exists()) {
			producer = new FlatXmlProducer(new InputSource(xmlFile));
		} else {
			InputStream fis = this.getClass().getClassLoader().getResourceAsStream(xmlFile);
			if (fis != null)
				producer = new FlatXmlProducer(new InputSource(fis));
		}
		if (producer != null) {
			dataSet = new StreamingDataSet(producer);
			op.execute(new DatabaseConnection(con), dataSet);
		} else {
			System.out.println(xmlFile + " not found");
		}
	}

	/*
	 * Exports table to xml file
	 */
	public void exportDB(String fields, String tableName, String xmlFile) throws Exception {
		File outFile = new File(xmlFile);
		FileOutputStream fs = new FileOutputStream(outFile);
		DatabaseConnection dbc = new DatabaseConnection(con);
		QueryDataSet qds = new QueryDataSet(dbc);

		// fields goes verbatim into the select list; "*" exports every column. The dataset is
		// named after tableName and an existing output file is overwritten.
		qds.addTable(tableName, "SELECT " + fields + " FROM " + tableName);
		FlatXmlDataSet.write(qds, fs);
		fs.close();
	}

	/*
	 * Exports all fields table to xml file
	 */
	public void exportDB(String tableName, String xmlFile) throws Exception {
		File outFile = new File(xmlFile);
		FileOutputStream fs = new FileOutputStream(outFile);
		DatabaseConnection dbc = new DatabaseConnection(con);
		QueryDataSet qds = new QueryDataSet(dbc);

		qds.addTable(tableName, "SELECT * FROM " + tableName);
		FlatXmlDataSet.write(qds, fs);
		fs.close();
	}

	/*
	 * Compares two files. File can be in classpath or given fullpath.
	 */
	public boolean compareFileToFile(File expectedFile, File actualFile) throws Exception {
		BufferedReader expected = getBufferedReader(expectedFile);
		BufferedReader actual = getBufferedReader(actualFile);
		// Returns false when either file is found neither on disk nor on the classpath; both
		// readers are closed on every path that returns.
		if (!(expected == null || actual == null)) {

			int c1 = 0;
			int c2;
			boolean rv = true;
			while (rv && (c1 = expected.read()) != -1 && (c2 = actual.read()) != -1) {
				if (c2 != c1) {
					rv = false;
				}
			}
			if (c1 != -1 || actual.read() != -1) {
				rv = false;
			}

			actual.close();
			expected.close();
			return rv;
		} else {
			if (actual != null)
				actual.close();
			if (expected != null)
				expected.close();
			return false;
		}
	}

	/*
	 * Writes string to file
	 */
	public void writeStringTofile(String string, File file) throws Exception {
		BufferedWriter out = new BufferedWriter(new FileWriter(file));

		out.write(string);
		out.close();
	}

	/*
	 * Clears all files in given directory
	 */
	public void clearDir(File dir) throws Exception {
		File[] files = dir.listFiles();
		// listFiles returns null when dir does not exist or is not a directory, so dir must be an
		// existing directory. Files that cannot be deleted, such as non-empty subdirectories, are
		// reported and skipped.
		for (int i = 0; i < files.length; i++) {
			boolean success = files[i].delete();

			if (!success) {
				System.out.println("Could not delete file " + files[i].getName());
			}
		}
	}

	/*
	 * Compare table to file. Exportes the table to compare diretory and
	 * compares it to given file.
	 */
	public boolean compareTableToFile(String tableName, String fileName) throws Exception {
		return compareTableToFile("*", tableName, fileName);
	}

	/*
	 * Compare table to file. Exportes the table to compare diretory and
	 * compares it to given file.
	 */
	public boolean compareTableToFile(String attributes, String tableName, String fileName) throws Exception {
		String compareFile = compareDir + fileName + ".xml";

		// The previous export is deleted first. Example: compareDir "./Compare/" and fileName
		// "agg" export to "./Compare/agg.xml" and compare it with "agg.xml", taken from disk or,
		// failing that, from the classpath by name.
		new File(compareFile).delete();
		exportDB(attributes, tableName, compareFile);
		return compareFileToFile(new File(fileName + ".xml"), new File(compareFile));
	}

	/*
	 * Writes hash to file
	 */
	public void writeHashTofile(Map hash, String file) throws Exception {
		File f = new File(file);

		BufferedWriter out = new BufferedWriter(new FileWriter(f));
		for (Iterator i = hash.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			// Keys must be Strings and values Integers, otherwise a ClassCastException is thrown.
			// Lines use the "key=value" form that readHashFromFile reads back.
			Integer value = (Integer) hash.get(key);
			out.write(key + "=" + value.toString() + "\n");
		}
		out.close();
	}

	/*
	 * Reads hash from file
	 */
	public Map readHashFromFile(String file) throws Exception {
		File f = new File(file);
		Map hash = new HashMap();

		if (f.exists()) {
			BufferedReader in = getBufferedReader(f);
			String line = in.readLine();

			while (line != null) {
				String[] tmp = line.split("=");
				// Each line must be "key=integer"; a line without "=" or with a non-numeric value
				// throws. A missing file yields an empty map.
				hash.put(tmp[0], new Integer(tmp[1]));
				line = in.readLine();
			}
			in.close();
		}
		return hash;
	}

	/*
	 * Writes set to file
	 */
	public void writeSetTofile(Set set, String file) throws Exception {
		File f = new File(file);

		BufferedWriter out = new BufferedWriter(new FileWriter(f));
		for (Iterator i = set.iterator(); i.hasNext();) {
			String d = (String) i.next();
			out.write(d.toString() + "\n");
		}
		out.close();
	}

	/*
	 * Reads set from file
	 */
	public Set readSetFromFile(String file) throws Exception {
		File f = new File(file);
		Set set = new HashSet();

		if (f.exists()) {
			BufferedReader in = getBufferedReader(f);
			String line = in.readLine();
			while (line != null) {
				// Lines are trimmed, so surrounding spaces in stored entries are lost on reading.
				// A missing file yields an empty set.
				set.add(line.trim());
				line = in.readLine();
			}
			in.close();
		}
		return set;
	}

	/* Compares two hash data sets. */
	public boolean compareMaps(Map m1, Map m2) {
		Iterator tmp = m1.keySet().iterator();

		if (m1.size() == m2.size()) {
			while (tmp.hasNext()) {
				Object o1 = tmp.next();
				Integer i1 = (Integer) m1.get(o1);
				Integer i2 = (Integer) m2.get(o1);
				// A key of m1 that m2 lacks leaves i2 null, and the maps differ. Equal size plus
				// matching keys means both maps hold the same entries.
				if (i2 == null || i1.intValue() != i2.intValue()) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/* Compares two set data sets. */
	public boolean compareSets(Set s1, Set s2) {
		Iterator tmp = s1.iterator();

		if (s1.size() == s2.size()) {
			while (tmp.hasNext()) {
				Object o1 = tmp.next();
				// Equal size and every element of s1 being in s2 together mean the sets are equal.
				if (!s2.contains(o1)) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}

	}

	/* Executes a sql query without returning data */
	public void executeSQL(String sql) throws Exception {
		Statement st = null;

		try {
			st = con.createStatement();
			st.getConnection().commit();
			// The commit before ends any open work on the shared connection so the statement runs
			// on its own; the commit after stores its effect. Errors are printed, not thrown,
			// which is what lets clearDB carry on past a failing table.
			st.execute(sql);
			st.getConnection().commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (st != null)
				st.close();
		}
	}

	/* Executes a sql query and returns data */
	public ResultSet executeSQLQuery(String sql) throws Exception {
		ResultSet res = null;
		Statement st = null;

		try {
			st = con.createStatement();
			st.getConnection().commit();
			res = st.executeQuery(sql);
			st.getConnection().commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null when the statement failed; callers must check before use.
		return res;
	}

	/* Executes a sql update and returns count of updated objects. */
	public int executeSQLUpdate(String sql) throws Exception {
		Statement st = null;
		int res = 0;

		try {
			st = con.createStatement();
			st.getConnection().commit();
			res = st.executeUpdate(sql);
			st.getConnection().commit();
		} catch (Exception e) {
			e.printStackTrace();
			res = -1;
		} finally {
			if (st != null)
				st.close();
		}

		// -1 when the update failed, so a failure is told apart from an update touching no rows.
		return res;
	}

	/*
	 * Main can be used to export, insert, set up or clean database tables.
	 * USE WITH CARE.
	 */
	public static void main(String[] args) {
		try {
			if (args.length == 0)
				throw new IllegalArgumentException("");
			// args[1] is the prefix key for init; args[2] optionally replaces filePrefix; args[3]
			// is a comma separated table list, otherwise the list from the properties is used.
			if (args[0].equalsIgnoreCase("export")) {
				if (args.length < 2 || args.length > 4) {
					System.out.println("Usage: export key [outputprefix] [listOfExportedFiles]\n");
					for (int i = 0; i < args.length; i++) {
						System.out.println(args[i] + "\n");
					}
				} else {
					TestHelper th = new TestHelper(args[1]);
					if (args.length > 2 )
						th.setFilePrefix(args[2]);
					if (args.length > 3 && args[3] != null) {
						th.exportDB(args[3]);
					} else {
						th.exportDB();
					}
				}
			} else if (args[0].equalsIgnoreCase("insert")) {
				if (args.length < 2 || args.length > 4) {
					System.out.println("Usage: insert key [filePrefix] [listOfInsertedFiles]\n");
					for (int i = 0; i < args.length; i++) {
						System.out.println(args[i] + "\n");
					}
				} else {
					TestHelper th = new TestHelper(args[1]);
					if (args.length > 2 )
						th.setFilePrefix(args[2]);
					if (args.length > 3 && args[3] != null) {
						th.setupDB(args[3]);
					} else {
						th.setupDB();
					}
				}
			} else if (args[0].equalsIgnoreCase("setup")) {
				if (args.length < 2 || args.length > 5) {
					System.out.println("Usage: setup key [inputprefix] [listOfRemovedFiles] [listOfInsertedFiles]\n");
					for (int i = 0; i < args.length; i++) {
						System.out.println(args[i] + "\n");
					}
				} else {
					TestHelper th = new TestHelper(args[1]);
					if (args.length > 2 )
						th.setFilePrefix(args[2]);
					// An empty string in args[3] or args[4] falls back to the cleanTables or
					// setupTables list, so "" for removal truncates every table in cleanTables.
					if (args.length > 3 && args[3] != null && !args[3].equalsIgnoreCase("")) {
						th.clearDB(args[3]);
					} else {
						th.clearDB();
					}
					if (args.length > 4 && args[4] != null && !args[4].equalsIgnoreCase("")) {
						th.setupDB(args[4]);
					} else {
						th.setupDB();
					}
				}
			} else if (args[0].equalsIgnoreCase("clean")) {
				// Clean takes exactly the command and the key, and always uses the cleanTables
				// list.
				if (args.length != 2) {
					System.out.println("Usage: clean key\n");
					for (int i = 0; i < args.length; i++) {
						System.out.println(args[i] + "\n");
					}
				} else {
					TestHelper th = new TestHelper(args[1]);
					th.clearDB();
				}
			}
		} catch (IllegalArgumentException e) {
			if (e.getMessage().length() > 0) {
				System.out.println("Error: " + e.getMessage());
			} else {
				System.out.println("Usage: command key [listOfExportedFiles]\n");
			}
		} catch (Exception e) {
			System.err.println("Unrecovable error occured.");
			e.printStackTrace();
		}
	}

	public String getFilePrefix() {
		return filePrefix;
	}

	/**
	 * Changing the prefix redirects later setupDB and exportDB calls; e.g. prefix "base_" makes
	 * table T use "base_T.xml".
	 */
	public void setFilePrefix(String filePrefix) {
		this.filePrefix = filePrefix;
	}
}

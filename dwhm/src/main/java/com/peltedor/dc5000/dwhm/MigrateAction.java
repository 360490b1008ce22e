/*
 * Copies metadata from a source database, reached through sourceRock, into repository records
 * written through dwhreprock. Source tables versioning, ReferenceType, StorageInfo, ReferenceData,
 * MeasurementData and PhysicalTable become Dwhtechpacks with Tpactivation, Dwhtype with
 * Typeactivation, Dwhcolumn and Dwhpartition rows. Configuration comes from a properties file or
 * from inline properties text and is loaded by init: the regex masks, the template maps and the
 * source connection. execute runs the steps in a fixed order because later steps read back what
 * earlier ones saved. A failing row is logged and skipped, while a failure of a whole source query
 * is logged and rethrown.
 */
package com.peltedor.dc5000.dwhm;

import com.peltedor.dc5000.repository.cache.ActivationCache;
import com.peltedor.dc5000.repository.cache.PhysicalTableCache;
import com.peltedor.dc5000.repository.dwhrep.Dwhcolumn;
import com.peltedor.dc5000.repository.dwhrep.Dwhpartition;
import com.peltedor.dc5000.repository.dwhrep.Dwhtechpacks;
import com.peltedor.dc5000.repository.dwhrep.DwhtechpacksFactory;
import com.peltedor.dc5000.repository.dwhrep.Dwhtype;
import com.peltedor.dc5000.repository.dwhrep.DwhtypeFactory;
import com.peltedor.dc5000.repository.dwhrep.Tpactivation;
import com.peltedor.dc5000.repository.dwhrep.Typeactivation;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ssc.rockfactory.RockFactory;

/**
 * The public create methods read masks, template maps and sourceRock, which only init sets, so
 * init must run before any of them; execute does this for you.
 */
public class MigrateAction {

	/**
	 * Used only to format dates into log messages.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	protected Logger log;
	
	protected Logger sqlLog;

	/**
	 * Properties text that init parses when action is empty.
	 */
	protected String where = "";

	/**
	 * Name of a properties file for init to read; an empty value makes init parse where instead.
	 */
	protected String action = "";

	protected RockFactory dwhreprock;

	/**
	 * Set only by the four-argument constructor; read only when a PhysicalTable row has no endtime
	 * and the partition table itself must be queried.
	 */
	protected RockFactory dwhrock;

	/**
	 * Built by init from the source* properties; every executeSQLQuery call runs on this
	 * connection.
	 */
	protected RockFactory sourceRock;

	/**
	 * Keyed by a source row's status column value; a missing key falls back to
	 * viewTemplateDefault.
	 */
	protected Map viewTemplateMap;

	protected Map createTemplateMap;

	/**
	 * Keyed by storage id; a missing key falls back to dataDateFormatColumnDefault.
	 */
	protected Map dataDateFormatColumnMap;

	protected String viewTemplateDefault;

	protected String createTemplateDefault;

	protected String dataDateFormatColumnDefault;

	/**
	 * All masks are regexes whose first capture group match() returns. With the default "(.*):.+",
	 * "A:B:C" yields "A:B", the text before the last colon.
	 */
	protected String versionMask;

	/**
	 * Default ".*?:(.+)" keeps the text after the first colon, so "A:B:C" yields "B:C".
	 */
	protected String storageIDMask;

	/**
	 * Default ".*:(.+)" keeps the text after the last colon, so "A:B:C" yields "C".
	 */
	protected String typenameMask;

	protected String techpacknameMask;

	/**
	 * Default "(.+)_.+" is greedy, so "X_Y_Z" yields "X_Y", the text before the last underscore.
	 */
	protected String versionidMask;

	/**
	 * Default "(.+):.+" keeps the text before the last colon; createDWHColumns applies it to a
	 * saved storage id.
	 */
	protected String refMask;

	/**
	 * Default "(.+?_.+?_.+?)_.+" keeps the first three underscore-separated parts, so "A_B_C_D"
	 * yields "A_B_C".
	 */
	protected String tpnameMask;

	/**
	 * Filled by init from a comma list; if it is still empty, execute replaces it with every
	 * active versionID.
	 */
	protected List allowedVersionIDs;

	/**
	 * Shared across partition rows; each use first resets it with setTimeInMillis, so no value
	 * carries over between rows.
	 */
	private Calendar cal = new GregorianCalendar();

	/**
	 * Logger names derive from a fixed base: "etlengine.dwhm.Migrate" gives the sql logger
	 * "sql.dwhm.Migrate", which is the text from the first dot onward with "sql" in front.
	 */
	public MigrateAction(RockFactory dwhreprock, String where, String action) {
		this.where = where;
		this.dwhreprock = dwhreprock;
		this.action = action;
		log = Logger.getLogger("etlengine.dwhm" + ".Migrate");
		sqlLog = Logger.getLogger("sql" + log.getName().substring(log.getName().indexOf(".")));
	}

	/**
	 * action stays "", so init parses where as properties text. A parent logger "a.b" gives
	 * "a.b.dwhm.Migrate" and the sql logger "sql.b.dwhm.Migrate".
	 */
	public MigrateAction(String where, RockFactory dwhreprock, RockFactory dwhrock, Logger log) throws Exception {

		this.where = where;
		this.dwhreprock = dwhreprock;
		this.dwhrock = dwhrock;
		this.log = Logger.getLogger(log.getName() + ".dwhm" + ".Migrate");
		this.sqlLog = Logger.getLogger("sql" + this.log.getName().substring(this.log.getName().indexOf(".")));
	}

	/**
	 * The order matters. createDWHColumns reads back the Dwhtechpacks and Dwhtype rows saved by
	 * the first two steps. createDWHPartitions looks up saved Dwhtype rows and filters by the
	 * storage ids returned from createDWHTypes.
	 */
	public void execute() throws Exception {
		init();

		// No configured IDs means migrating every version whose status is 1.
		if (allowedVersionIDs.isEmpty()) {
			allowedVersionIDs = getAllActiveVersionIDs();
		}
		createDWHTechpacks(allowedVersionIDs);
		List typeIDList = createDWHTypes(allowedVersionIDs);
		
		createDWHColumns(allowedVersionIDs);
		createDWHPartitions(typeIDList);
		
		//revalidate caches after migration.
		try {
			// A revalidation failure is only logged, so the migration itself still counts as
			// completed.
			ActivationCache.getCache().revalidate();
			PhysicalTableCache.getCache().revalidate();
		} catch (Exception e) {
			log.log(Level.WARNING,"Cache revalidation failed",e);
		}
		
	}

	/**
	 * Returns versionID strings from versioning rows with status 1; an empty table gives an empty
	 * list.
	 */
	public List getAllActiveVersionIDs() throws Exception {

		List versionIDs = new ArrayList();

		String sql = "select versionID from versioning where status = 1";
		sqlLog.finest(sql);
		ResultSet r1 = executeSQLQuery(sql);
		if (r1 != null) {
			while (r1.next()) {
				versionIDs.add(r1.getString("versionID"));
			}
			// Closing the statement that executeSQLQuery left open also releases its result set.
			r1.getStatement().close();
		}
		return versionIDs;
	}

	public void init() throws Exception {
		try {
			Properties prop;
			// Any non-empty action is taken as a file path.
			if (!action.equalsIgnoreCase("")) {
				prop = readpropertyFile(action);
			} else {
				prop = new Properties();
				// The where text must be in Properties format, one key=value per line;
				// Properties.load reads the bytes as ISO 8859-1.
				ByteArrayInputStream bis = new ByteArrayInputStream(where.getBytes());
				prop.load(bis);
				bis.close();

			}

			viewTemplateDefault = prop.getProperty("viewTemplateDefault", "createview.vm");
			createTemplateDefault = prop.getProperty("createTemplateDefault", "createpartition.vm");
			dataDateFormatColumnDefault = prop.getProperty("dataDateFormatColumnDefault", "");

			// These maps expect "key1=val1,key2=val2"; an empty property gives an empty map.
			dataDateFormatColumnMap = stringToMap(prop.getProperty("dataDateFormatColumns", ""), ",", "=");
			createTemplateMap = stringToMap(prop.getProperty("createTemplates", ""), ",", "=");
			viewTemplateMap = stringToMap(prop.getProperty("viewTemplates", ""), ",", "=");

			versionMask = prop.getProperty("versionMask", "(.*):.+");
			storageIDMask = prop.getProperty("storageIDMask", ".*?:(.+)");
			typenameMask = prop.getProperty("typenameMask", ".*:(.+)");
			techpacknameMask = prop.getProperty("techpacknameMask", "(.+?):.+");
			versionidMask = prop.getProperty("versionidMask", "(.+)_.+");
			refMask = prop.getProperty("refMask", "(.+):.+");
			tpnameMask = prop.getProperty("tpnameMask", "(.+?_.+?_.+?)_.+");
			// A comma list such as "v1,v2" gives ["v1","v2"]; empty text gives an empty list,
			// which execute later fills.
			allowedVersionIDs = stringToList(prop.getProperty("allowedVersionIDs", ""), ",");

			// here initialize the source rock-factory.
			String strurl = "";
			String surl = "jdbc:sybase:Tds:";
			String url = prop.getProperty("sourceURL", "");
			// With no sourceURL the prefix is not added, and an empty URL is passed to initRock.
			if (url.length() > 0) {
				strurl = surl + url;
			}
			sourceRock = initRock(strurl, prop.getProperty("sourceUsername", ""), prop.getProperty("sourcePassword", ""),
					prop.getProperty("sourceDrivername", "com.sybase.jdbc3.jdbc.SybDriver"));

		} catch (Exception e) {
			log.log(Level.WARNING, "Error while initializing MigrateAction", e);
			throw e;
		}
	}

	/**
	 * Opens a RockFactory with the given driver. On failure it logs, tries to close any connection
	 * and rethrows, so init fails as well.
	 */
	private RockFactory initRock(String url, String user, String pass, String driver) throws Exception {

		RockFactory rock = null;

		try {
			log.finest("Initializing DB connection");
			rock = new RockFactory(url, user, pass, driver, "ETLEngThr", true);
			log.finest("DB connection initialized");
			return rock;
		} catch (Exception e) {
			log.log(Level.SEVERE, "Failed to connect to DB ", e);
			if (rock != null && rock.getConnection() != null) {
				try {
					rock.getConnection().close();
				} catch (Exception ee) {
					log.log(Level.WARNING, "Cleanup failed", ee);
				}
			}
			throw e;
		}

	}

	/**
	 * Splits on the pair delimiter, then on the splitter: "a=x,b=y" gives {a=x, b=y}. A later
	 * duplicate key overwrites an earlier one. A token without the splitter throws
	 * ArrayIndexOutOfBoundsException, and in "a=x=z" only "x" is kept.
	 */
	private Map stringToMap(String mapstring, String pairdlimit, String splitter) {

		Map map = new HashMap();
		StringTokenizer st = new StringTokenizer(mapstring, pairdlimit);

		while (st.hasMoreElements()) {
			String token = ((String) st.nextElement());
			String[] s = token.split(splitter);
			map.put(s[0], s[1]);
		}

		return map;
	}

	/**
	 * StringTokenizer skips empty tokens, so "v1,,v2" gives two elements.
	 */
	private List stringToList(String liststring, String dlimit) {

		List list = new ArrayList();
		StringTokenizer st = new StringTokenizer(liststring, dlimit);

		while (st.hasMoreElements()) {
			list.add(st.nextElement());
		}

		return list;
	}

	/**
	 * Reads key=value lines by hand instead of Properties.load, so values keep characters that the
	 * properties format would treat specially.
	 */
	private Properties readpropertyFile(String fileName) throws Exception {
		Properties prop = new Properties();

		BufferedReader br = new BufferedReader(new FileReader(fileName));
		String line = "";
		String keyvalue[] = null;

		try {
			while ((line = br.readLine()) != null) {
				// Only exactly empty lines are skipped. A non-empty line without '=' leaves no
				// second element, and indexing it throws; init logs and rethrows that.
				if (!line.equalsIgnoreCase("")) {
					// split only at the first '=' so values may contain key=value pairs
					keyvalue = line.split("=", 2);
					prop.setProperty(keyvalue[0].trim(), keyvalue[1].trim());
				}
			}
		} finally {
			br.close();
		}

		return prop;
	}

	/**
	 * Runs the query on the source connection. The statement is left open, because closing it
	 * would also close the returned ResultSet; callers close it through the ResultSet's
	 * getStatement() once they have read the rows.
	 */
	protected ResultSet executeSQLQuery(String query) throws Exception {
		java.sql.Connection connection = sourceRock.getConnection();
		Statement stmt = connection.createStatement();
		stmt.getConnection().commit();
		ResultSet result = stmt.executeQuery(query);
		stmt.getConnection().commit();
		return result;
	}

	/**
	 * Creates one Dwhtechpacks and one Tpactivation for each versioning row whose versionid is in
	 * the list. The techpack name comes from versionidMask, so with the default "DC_X_1" becomes
	 * "DC_X".
	 */
	public void createDWHTechpacks(List versionIDs) throws Exception {

		try {
			String sql = "select * from versioning";
			sqlLog.finest(sql);

			ResultSet r1 = executeSQLQuery(sql);

			if (r1 != null) {
				while (r1.next()) {
					String versionid = r1.getString("versionid");
					// Rows are read in full and filtered here rather than in SQL.
					if (versionIDs.contains(versionid)) {
						try {
							log.fine("Creating a DWHTechPacks from Versioning");
							Dwhtechpacks dwhtechpack = new Dwhtechpacks(dwhreprock);

							log.fine("VersionID: " + versionid);
							dwhtechpack.setVersionid(versionid);

							String techpack_name = match(versionid, versionidMask);
							log.fine("Techpack_name: " + techpack_name);
							dwhtechpack.setTechpack_name(techpack_name);

							log.fine("Creationdate: " + sdf.format(new Date()));
							dwhtechpack.setCreationdate(new Timestamp(System.currentTimeMillis()));

							dwhtechpack.saveDB();
							log.fine("DWHTechpack successfully stored ");

							Tpactivation tpactivation = new Tpactivation(dwhreprock);
							tpactivation.setTechpack_name(techpack_name);
							tpactivation.setStatus("ACTIVE");
							tpactivation.setVersionid(versionid);
							// The prefix picks the type: "DWH_STATS" gives System, "CM_A" gives CM
							// and any other name gives PM.
							if (techpack_name.startsWith("DWH_")) {
								tpactivation.setType("System");
							} else if (techpack_name.startsWith("CM_")) {
								tpactivation.setType("CM");
							} else {
								tpactivation.setType("PM");
							}
							tpactivation.saveDB();
							log.fine("TPActivation successfully stored");
						} catch (Exception e) {
							log.log(Level.WARNING, "Error while creating DWHTechpack: (VersionID: " + versionid + ")",
									e);
						}
					}
				}
				r1.getStatement().close();
			}
		} catch (Exception e) {
			log.log(Level.WARNING, "Error while creating DWHTechpacks", e);
			throw e;
		}
	}

	/**
	 * Counts PhysicalTable rows with status 1 to 3 for the storage id. With no such rows the
	 * grouped query returns nothing and the result stays 0.
	 */
	private long getNumberOfPartitions(String storageID) throws Exception {
		long l = 0;

		String sql = "select storageid,count(storageid) as num" + " from PhysicalTable" + " where storageid = '"
				+ storageID + "'" + " and status >=1 and status <= 3" + " group by storageid";
		sqlLog.finest(sql);

		ResultSet r1 = executeSQLQuery(sql);
		if (r1 != null) {
			while (r1.next()) {
				l = r1.getLong("num");
			}
			r1.getStatement().close();
		}
		return l;
	}

	/**
	 * Uses find, not matches, so the pattern may match anywhere in the input. A miss returns "",
	 * and a match without a capture group throws IndexOutOfBoundsException.
	 */
	private String match(String original, String pat) throws Exception {
		String newS = "";
		Pattern p = Pattern.compile(pat);
		Matcher m = p.matcher(original);

		if (m.find()) {
			newS = m.group(1);
		}
		return newS;
	}

	/**
	 * The leading '%' makes this a suffix match: typeid "T" matches every typeid ending in "T".
	 */
	private ResultSet getReferenceData(String typeid) throws Exception {

		String sql = "select * from ReferenceData where typeid like '%" + typeid + "'";
		sqlLog.finest(sql);
		return executeSQLQuery(sql);
	}

	/**
	 * Joins measurement columns to DuplicateMonitoring with the legacy "*=" outer-join syntax on
	 * storageid. Like getReferenceData, it matches storage ids by suffix.
	 */
	private ResultSet getMeasurementData(String storageid) throws Exception {

		String sql =
        "select * from MeasurementData m, DuplicateMonitoring d where m.storageid*=d.storageid and m.dataname = d.group_field and m.storageid like '%"
                +
				storageid + "'";
		sqlLog.finest(sql);
		return executeSQLQuery(sql);
	}

	/**
	 * Reference ids come first, as typename plus ":PLAIN"; StorageInfo ids follow as raw source
	 * values. The two partition steps each compare against the form they produce.
	 */
	public List createDWHTypes(List VersionIDs) throws Exception {

		List storageIDs = new ArrayList();

		storageIDs.addAll(createDWHType_referencetypes(VersionIDs));
		storageIDs.addAll(createDWHType_storageinfos(VersionIDs));

		return storageIDs;
	}

	/**
	 * Each matching ReferenceType row becomes one non-partitioned SIMPLE/PLAIN Dwhtype plus a
	 * Reference Typeactivation. The list returned holds the storage id of each type saved.
	 */
	private List createDWHType_referencetypes(List versionIDs) throws Exception {
		Dwhtype dwhtype = null;
		try {
			String sql = "select * from ReferenceType";
			sqlLog.finest(sql);

			ResultSet r1 = executeSQLQuery(sql);
			List storageIDs = new ArrayList();

			if (r1 != null) {
				while (r1.next()) {
					String versionid = r1.getString("versionid");
					if (versionIDs.contains(versionid)) {

						log.fine("Creating DWHType from ReferenceType");
						String storageid = "";
						String basetablename = "";
						String status = "";
						try {
							dwhtype = new Dwhtype(dwhreprock);
							// tablename is storageid + "PLAIN"
							storageid = match(r1.getString("typeid"), typenameMask) + ":PLAIN";
							long partitionsize = -1;
							long partitioncount = 1;
							String type = "SIMPLE";
							String tablelevel = "PLAIN";

							// techpack_name = versionid (substring)
							String techpack_name = match(versionid, versionidMask);

							// typename = typeid (substring)
							String typename = match(r1.getString("typeid"), typenameMask);

							String owner = "dc";

							String viewtemplate = "";

							// type is always "SIMPLE" here, so viewtemplate stays "".
							if (!type.equalsIgnoreCase("simple")) {
								viewtemplate = (String) viewTemplateMap.get(r1.getString("status"));
								if (viewtemplate == null) {
									viewtemplate = viewTemplateDefault;
								}

							}

							// The create template is chosen by the row's status column value;
							// unknown values use createTemplateDefault.
							String loadtemplate = (String) createTemplateMap.get(r1.getString("status"));
							if (loadtemplate == null) {
								loadtemplate = createTemplateDefault;
							}

							// datadatecolumn value is linked to the storageid
							// in the configurable
							// property.
							String datadatecolumn = (String) dataDateFormatColumnMap.get(storageid);
							if (datadatecolumn == null) {
								datadatecolumn = dataDateFormatColumnDefault;
							}

							basetablename = storageid;

							status = "ENABLED";

							// Zero gives an epoch Timestamp for nextpartitiontime.
							long nextpartitiontime = 0;

							dwhtype.setTechpack_name(techpack_name);
							log.finer("TechPackname: " + techpack_name);
							dwhtype.setTypename(typename);
							log.finer("Typename: " + typename);
							dwhtype.setStorageid(basetablename);
							log.finer("Storageid: " + storageid);
							dwhtype.setTablelevel(tablelevel);
							log.finer("Tablelevel: " + tablelevel);
							dwhtype.setPartitionsize(new Long(partitionsize));
							log.finer("Partitionsize: " + partitionsize);
							dwhtype.setStatus(status);
							log.finer("Status: " + status);
							dwhtype.setPartitioncount(new Long(partitioncount));
							log.finer("Partitioncountsionid: " + partitioncount);
							dwhtype.setType(type);
							log.finer("Type: " + type);
							dwhtype.setOwner(owner);
							log.finer("Owner: " + owner);
							dwhtype.setViewtemplate(viewtemplate);
							log.finer("Viewtemplate: " + viewtemplate);
							dwhtype.setCreatetemplate(loadtemplate);
							log.finer("Createtemplate: " + loadtemplate);
							dwhtype.setNextpartitiontime(new Timestamp(nextpartitiontime));
							log.finer("Nextpartitiontime: " + nextpartitiontime);
							dwhtype.setDatadatecolumn(datadatecolumn);
							log.finer("Datadatecolumn: " + datadatecolumn);
							dwhtype.setBasetablename(storageid);
							log.finer("Basetablename: " + storageid);
							dwhtype.saveDB();
							log.fine("DWHType successfully stored");

							Typeactivation typeact = new Typeactivation(dwhreprock);
							typeact.setTechpack_name(techpack_name);
							typeact.setStatus("ACTIVE");
							typeact.setTypename(typename);
							typeact.setTablelevel(tablelevel);
							typeact.setStoragetime(new Long(-1));
							typeact.setType("Reference");
							typeact.saveDB();
							log.fine("TypeActivation successfully stored");

							// Only saved types are added; createDWHPartitions_ReferenceTables
							// rebuilds this exact string to filter its rows.
							storageIDs.add(storageid);
						} catch (Exception e) {

							log.log(Level.WARNING,
									"Error while creating createDWHType from referencetable: (storageID: " + storageid
											+ ")", e);

						}
					}
				}
				r1.getStatement().close();
			}
			return storageIDs;
		} catch (Exception e) {
			log.log(Level.WARNING, "Error while creating createDWHTypes from referencetable", e);
			throw e;
		}

	}

	/**
	 * Each StorageInfo row whose typeid, cut by versionMask, is an allowed version becomes a
	 * Dwhtype plus a Measurement Typeactivation. The list returned holds the raw source storageid
	 * values.
	 */
	private List createDWHType_storageinfos(List versionIDs) throws Exception {
		Dwhtype dwhtype = null;
		try {
			String sql = "select * from StorageInfo";
			sqlLog.finest(sql);

			ResultSet r1 = executeSQLQuery(sql);
			List storageIDs = new ArrayList();

			if (r1 != null) {
				while (r1.next()) {
					// With the default versionMask, typeid "V1:T" is checked as "V1".
					if (versionIDs.contains(match(r1.getString("typeid"), versionMask))) {
						log.fine("Creating a DWHType from storageinfo: ");

						String storageid = "";
						String tablelevel = "";
						String status = "";
						try {
							dwhtype = new Dwhtype(dwhreprock);
							storageid = match(r1.getString("storageid"), storageIDMask);
							long partitionsize = -1;
							long partitioncount = 1;
							long storagetime = -1;
							String type = "";

							// A size of 9999 or more marks the storage as unpartitioned. It keeps
							// partitionsize -1, partitioncount 1 and storagetime -1.
							if (r1.getLong("Partitionsize") >= 9999) {
								type = "UNPARTITIONED";
							} else {
								type = "PARTITIONED";
								// The source size is multiplied by 24, so 7 becomes 168, which is
								// later added as hours to seedtime.
								partitionsize = r1.getLong("partitionsize") * 24;
								// The raw source storageid is passed, because PhysicalTable holds
								// raw ids.
								partitioncount = getNumberOfPartitions(r1.getString("storageid"));
								storagetime = r1.getLong("storagetime");
							}

							String owner = "dc";

							String viewtemplate = "";
							if (!type.equalsIgnoreCase("simple")) {
								viewtemplate = (String) viewTemplateMap.get(r1.getString("status"));
								if (viewtemplate == null) {
									viewtemplate = viewTemplateDefault;
								}

							}

							String loadtemplate = (String) createTemplateMap.get(r1.getString("status"));
							if (loadtemplate == null) {
								loadtemplate = createTemplateDefault;
							}

							// datadatecolumn value is linked to the storageid
							// in the configurable
							// property.
							String datadatecolumn = (String) dataDateFormatColumnMap.get(r1.getString("storageid"));
							if (datadatecolumn == null) {
								datadatecolumn = dataDateFormatColumnDefault;
							}

							// typename = typeid (substring)
							String typename = match(r1.getString("typeid"), typenameMask);

							// techpack_name = storageid (substring)
							String techpack_name = match(r1.getString("storageid"), tpnameMask);

							storageid = match(r1.getString("storageid"), storageIDMask);

							status = "ENABLED";

							tablelevel = r1.getString("tablelevel");

							// nextpartitiontime = seedtime + partitionsize (in hours)
							Date d1 = r1.getDate("seedtime");
							if (d1 == null) {
								d1 = new Date(0);
							}
							GregorianCalendar g1 = new GregorianCalendar();
							g1.setTime(d1);
							g1.add(Calendar.HOUR, (int) partitionsize);

							dwhtype.setTechpack_name(techpack_name);
							log.finer("TechPackname: " + techpack_name);
							dwhtype.setTypename(typename);
							log.finer("Typename: " + typename);
							dwhtype.setStorageid(storageid);
							log.finer("Storageid: " + storageid);
							dwhtype.setTablelevel(tablelevel);
							log.finer("Tablelevel: " + tablelevel);
							dwhtype.setPartitionsize(new Long(partitionsize));
							log.finer("Partitionsize: " + partitionsize);
							dwhtype.setStatus(status);
							log.finer("Status: " + status);
							dwhtype.setPartitioncount(new Long(partitioncount));
							log.finer("Partitioncountsionid: " + partitioncount);
							dwhtype.setType(type);
							log.finer("Type: " + type);
							dwhtype.setOwner(owner);
							log.finer("Owner: " + owner);
							dwhtype.setViewtemplate(viewtemplate);
							log.finer("Viewtemplate: " + viewtemplate);
							dwhtype.setCreatetemplate(loadtemplate);
							log.finer("Createtemplate: " + loadtemplate);
							dwhtype.setNextpartitiontime(new Timestamp(g1.getTimeInMillis()));
							log.finer("Nextpartitiontime: " + sdf.format(g1.getTime()));
							dwhtype.setDatadatecolumn(datadatecolumn);
							log.finer("Datadatecolumn: " + datadatecolumn);
							// The base table name is copied from the source row, not derived from
							// storageid.
							dwhtype.setBasetablename(r1.getString("basetablename"));
							log.finer("Basetablename: " + r1.getString("basetablename"));
							dwhtype.saveDB();
							log.fine("DWHType successfully stored.");

							Typeactivation typeact = new Typeactivation(dwhreprock);
							typeact.setTechpack_name(techpack_name);
							typeact.setStatus("ACTIVE");
							typeact.setTypename(typename);
							typeact.setTablelevel(tablelevel);
							typeact.setStoragetime(new Long(storagetime));
							typeact.setType("Measurement");
							typeact.saveDB();
							log.fine("TypeActivation successfully stored");

							// The raw source id is stored so createDWHPartitions_PhysicalTables
							// can compare PhysicalTable.storageid directly.
							storageIDs.add(r1.getString("storageid"));
						} catch (Exception e) {

							log.log(Level.WARNING, "Error while creating createDWHType from storageinfo: (storageID: "
									+ storageid + ")", e);

						}
					}

				}
				r1.getStatement().close();
			}

			return storageIDs;
		} catch (Exception e) {
			log.log(Level.WARNING, "Error while creating createDWHTypes from storageinfo", e);
			throw e;
		}
	}

	/**
	 * For every saved techpack of an allowed version, walks its saved Dwhtype rows and creates a
	 * Dwhcolumn for each source column. Failures are caught per column, per type and per techpack,
	 * so one bad entry does not stop the rest.
	 */
	public void createDWHColumns(List versionIDs) throws Exception {
		try {
			Dwhtechpacks dwhtpacks = new Dwhtechpacks(dwhreprock);

			DwhtechpacksFactory dwhtpacksfactory = new DwhtechpacksFactory(dwhreprock, dwhtpacks);
			Iterator i1 = dwhtpacksfactory.get().iterator();

			while (i1.hasNext()) {
				String techpack_name = "";
				try {
					dwhtpacks = (Dwhtechpacks) i1.next();
					techpack_name = dwhtpacks.getTechpack_name();
					String versionid = dwhtpacks.getVersionid();

					// Dwhtechpacks are filtered in memory by versionid.
					if (versionIDs.contains(versionid)) {
						Dwhtype dwhtype = new Dwhtype(dwhreprock);
						dwhtype.setTechpack_name(techpack_name);

						DwhtypeFactory dwhtypefactory = new DwhtypeFactory(dwhreprock, dwhtype);
						Iterator i2 = dwhtypefactory.get().iterator();

						while (i2.hasNext()) {
							String newStorageid = "";
							try {
								dwhtype = (Dwhtype) i2.next();
								newStorageid = dwhtype.getStorageid();

								Dwhcolumn dwhcol = null;
								String uniquekey = "";

								String status = "ENABLED";
								// columns come from ReferenceData if the type has
								// any there, otherwise from MeasurementData
								ResultSet r2 = getReferenceData(match(newStorageid, refMask));
								// The probe next() has already moved onto the first row, so a
								// do-while processes that row before advancing.
								if (r2 != null && r2.next()) {
									if (r2 != null) {
										do {
											String dataname = r2.getString("dataname");
											try {
												log.fine("Creating a DWHColumn from ReferenceData: ");
												// Reference columns never take part in a unique key.
												uniquekey = "0";

												dwhcol = new Dwhcolumn(dwhreprock);
												dwhcol.setStorageid(newStorageid);
												log.finer("Storageid: " + newStorageid);
												dwhcol.setDataname(r2.getString("dataname"));
												log.finer("Dataname: " + r2.getString("dataname"));
												dwhcol.setColnumber(new Long(r2.getInt("colnumber")));
												log.finer("Colnumber: " + r2.getInt("colnumber"));
												dwhcol.setDatatype(r2.getString("datatype"));
												log.finer("Datatype: " + r2.getString("datatype"));
												dwhcol.setDatasize(new Integer(r2.getInt("datasize")));
												log.finer("Datasize: " + r2.getInt("datasize"));
												dwhcol.setDatascale(new Integer(r2.getInt("datascale")));
												log.finer("Datascale: " + r2.getInt("datascale"));
												dwhcol.setUniquevalue(new Long(r2.getInt("uniquevalue")));
												log.finer("Uniquevalue: " + r2.getInt("uniquevalue"));
												dwhcol.setNullable(new Integer(r2.getInt("nullable")));
												log.finer("Nullable: " + r2.getInt("nullable"));
												dwhcol.setIndexes(r2.getString("indexes"));
												log.finer("Indexes: " + r2.getString("indexes"));
												dwhcol.setUniquekey(new Integer(uniquekey));
												log.finer("Uniquekey: " + uniquekey);
												dwhcol.setStatus(status);
												log.finer("Status: " + status);
												dwhcol.saveDB();

												log.fine("DWHColumn successfully stored");
											} catch (Exception e) {

												log.log(Level.WARNING,
														"Error while creating createDWHColumns from referencedata (storageID: "
																+ newStorageid + ", DataName: " + dataname + " )", e);

											}
										} while (r2.next());
									}
								} else {
									// Closes the empty probe's statement before r2 is reused for
									// the MeasurementData query.
									if (r2 != null)
										r2.getStatement().close();
									r2 = getMeasurementData(newStorageid);
									if (r2 != null) {
										while (r2.next()) {
											log.fine("Creating a DWHColumn from MeasurementData: ");
											String dataname = r2.getString("dataname");
											try {
												// A column with a GROUP_ORDER value from
												// DuplicateMonitoring becomes part of the unique key
												// (1); without one it gets 0.
												if (r2.getString("GROUP_ORDER") != null) {
													uniquekey = "1";
												} else {
													uniquekey = "0";
												}

												dwhcol = new Dwhcolumn(dwhreprock);
												dwhcol.setStorageid(newStorageid);
												log.finer("Storageid: " + newStorageid);
												dwhcol.setDataname(r2.getString("dataname"));
												log.finer("Dataname: " + r2.getString("dataname"));
												dwhcol.setColnumber(new Long(r2.getInt("colnumber")));
												log.finer("Colnumber: " + r2.getInt("colnumber"));
												dwhcol.setDatatype(r2.getString("datatype"));
												log.finer("Datatype: " + r2.getString("datatype"));
												dwhcol.setDatasize(new Integer(r2.getInt("datasize")));
												log.finer("Datasize: " + r2.getInt("datasize"));
												dwhcol.setDatascale(new Integer(r2.getInt("datascale")));
												log.finer("Datascale: " + r2.getInt("datascale"));
												dwhcol.setUniquevalue(new Long(r2.getInt("uniquevalue")));
												log.finer("Uniquevalue: " + r2.getInt("uniquevalue"));
												dwhcol.setNullable(new Integer(r2.getInt("nullable")));
												log.finer("Nullable: " + r2.getInt("nullable"));
												dwhcol.setIndexes(r2.getString("indexes"));
												log.finer("Indexes: " + r2.getString("indexes"));
												dwhcol.setUniquekey(new Integer(uniquekey));
												log.finer("Uniquekey: " + uniquekey);
												dwhcol.setStatus(status);
												log.finer("Status: " + status);
												dwhcol.saveDB();

												log.fine("DWHColumn successfully stored");
											} catch (Exception e) {

												log.log(Level.WARNING,
														"Error while creating createDWHColumns from measurement data (storageID: "
																+ newStorageid + ", DataName: " + dataname + " )", e);

											}
										}
									}
								}
								// Closes whichever query r2 holds last, reference or measurement.
								if (r2 != null)
									r2.getStatement().close();
							} catch (Exception e) {

								log.log(Level.WARNING, "Error while creating createDWHColumns (storageID: "
										+ newStorageid + " )", e);

							}
						}
					}

				} catch (Exception e) {

					log.log(Level.WARNING, "Error while creating createDWHTechpacks (storageID: " + techpack_name
							+ " )", e);

				}
			}

		} catch (Exception e) {
			log.log(Level.WARNING, "Error while creating createDWHColumns", e);
			throw e;
		}
	}

	/**
	 * The physical tables are handled before the reference tables. Each step compares the list
	 * against its own form of storage id.
	 */
	public void createDWHPartitions(List storageIDs) throws Exception {
		// should contain all the storageIDs that are permitted to continue
		// migration.
		createDWHPartitions_PhysicalTables(storageIDs);
		createDWHPartitions_ReferenceTables(storageIDs);
	}

	/**
	 * Each PhysicalTable row whose raw storageid was returned by createDWHType_storageinfos
	 * becomes a Dwhpartition. Its status and endtime depend on the saved Dwhtype's type.
	 */
	private void createDWHPartitions_PhysicalTables(List storageIDs) throws Exception {
		try {
			String sql = "Select * from PhysicalTable";
			sqlLog.finest(sql);

			ResultSet r1 = executeSQLQuery(sql);

			if (r1 != null) {
				while (r1.next()) {
					String storageID = r1.getString("storageid");
					if (storageIDs.contains(r1.getString("storageid"))) {
						String tableName = "";
						try {
							log.fine("Creating DWHPartition from PhysicalTable:");
							tableName = r1.getString("tablename");
							log.finer("TableName: " + tableName);

							// The masked id is the form under which createDWHType_storageinfos
							// saved the Dwhtype.
							storageID = match(r1.getString("storageid"), storageIDMask);
							log.finer("Storageid: " + storageID);

							// need to get the type of the storage from dwhtype table.
							Dwhpartition dwhpart = new Dwhpartition(dwhreprock);
							Dwhtype dwhtype = new Dwhtype(dwhreprock);
							dwhtype.setStorageid(storageID);

							DwhtypeFactory dwhtypefactory = new DwhtypeFactory(dwhreprock, dwhtype);
							List v1 = dwhtypefactory.get();
							// If no Dwhtype has this storage id, get(0) throws; that is logged and
							// only this row is skipped.
							dwhtype = (Dwhtype) v1.get(0);

							dwhpart.setStorageid(storageID);

							dwhpart.setTablename(tableName);

							Timestamp starttime = r1.getTimestamp("starttime");
							log.finer("Starttime: " + starttime);
							dwhpart.setStarttime(starttime);

							Timestamp endtime = null;
							String status = null;
							// A partitioned storage is recorded as MIGRATED with the source
							// endtime.
							if (dwhtype.getType().equalsIgnoreCase("PARTITIONED")) {
								status = "MIGRATED";
								endtime = r1.getTimestamp("endtime");
								
								
								//
								// make endtime if missing
								//
								if (endtime == null) {
									log.finer("OLD dwhrep contains not endtime for partition " + tableName);
									java.sql.Statement stat = null;
									java.sql.ResultSet tmpres = null;
									try {
										stat = dwhrock.getConnection().createStatement();
										tmpres = stat.executeQuery("SELECT max(DATE_ID) FROM " + tableName);

										Timestamp dbdate;
										if (tmpres.next()) {

											dbdate = tmpres.getTimestamp(1);
											if (dbdate != null) {
												// A past date becomes the endtime; a future date is
												// replaced by the current time so endtime never lies
												// ahead.
												if (dbdate.before(new Date())) {
													endtime = dbdate;
												} else {
													log.warning("Partition " + tableName
															+ " contains future data. Last datadate " + dbdate);
													endtime = new Timestamp(System.currentTimeMillis());
												}
											} else {
												log.info("Partition " + tableName + " contains no data. (1)");
												cal.setTimeInMillis(starttime.getTime());
												cal.add(Calendar.DATE, 1);
												endtime = new Timestamp(cal.getTimeInMillis());
											}

										} else {
											log.info("Partition " + tableName + " contains no data. (2)");
											cal.setTimeInMillis(starttime.getTime());
											cal.add(Calendar.DATE, 1);
											endtime = new Timestamp(cal.getTimeInMillis());
										}

									} catch (Exception e) {
										log.log(Level.INFO, "Data select failed.", e);
									} finally {
										if (tmpres != null) {
											try {
												tmpres.close();
											} catch (Exception e) {
											}
										}
										if (stat != null) {
											try {
												stat.close();
											} catch (Exception e) {
											}
										}
									}

								}
								
								
							} else {
								// Unpartitioned tables stay ACTIVE with a null endtime.
								status = "ACTIVE";
							}
							log.finer("Endtime: " + endtime);

							dwhpart.setEndtime(endtime);

							log.finer("Status: " + status);
							dwhpart.setStatus(status);
							dwhpart.saveDB();

							log.fine("DWHPartition successfully stored");
						} catch (Exception e) {

							log.log(Level.WARNING,
									"Error while creating createDWHPartitions from PhysicalTable (TableName: "
											+ tableName + ")", e);

						}
					}

				}
				r1.getStatement().close();
			}
		} catch (Exception e) {
			log.log(Level.WARNING, "Error while creating createDWHPartitions", e);
			throw e;
		}
	}

	/**
	 * Each ReferenceType row whose rebuilt id was returned by createDWHType_referencetypes becomes
	 * one ACTIVE partition. Its table name is the typeName column, its start is the epoch and it
	 * has no end.
	 */
	private void createDWHPartitions_ReferenceTables(List storageIDs) throws Exception {
		try {
			String sql = "Select * from ReferenceType";
			sqlLog.finest(sql);

			ResultSet r1 = executeSQLQuery(sql);

			if (r1 != null) {
				while (r1.next()) {
					// The key is built the same way as in createDWHType_referencetypes, "T:PLAIN"
					// from typeid "V:T", so only types that were saved get a partition.
					String storageID = match(r1.getString("typeid"), typenameMask) + ":PLAIN";

					if (storageIDs.contains(storageID)) {

						String tableName = "";
						try {

							tableName = r1.getString("typeName");
							storageID = match(r1.getString("typeid"), typenameMask) + ":PLAIN";

							Timestamp starttime = new Timestamp(0);
							Timestamp endtime = null;

							String status = "ACTIVE";

							Dwhpartition dwhpart = new Dwhpartition(dwhreprock);

							dwhpart.setStorageid(storageID);
							log.fine("Storageid: " + storageID);
							dwhpart.setTablename(tableName);
							log.fine("Tablename: " + tableName);
							dwhpart.setStarttime(starttime);
							log.fine("Starttime: " + starttime);
							dwhpart.setEndtime(endtime);
							log.fine("Endtime: " + endtime);
							dwhpart.setStatus(status);
							log.fine("Status: " + status);
							dwhpart.saveDB();
							log.fine("New row created to DWHPartition from ReferenceTable: ");
						} catch (Exception e) {

							log.log(Level.WARNING,
									"Error while creating createDWHPartitions from ReferenceTable (TableName: "
											+ tableName + ")", e);

						}
					}

				}
				r1.getStatement().close();
			}
		} catch (Exception e) {
			log.log(Level.WARNING, "Error while creating createDWHPartitions", e);
			throw e;
		}

	}
}

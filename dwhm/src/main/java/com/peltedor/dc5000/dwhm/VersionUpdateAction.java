package com.peltedor.dc5000.dwhm;

import java.io.ByteArrayInputStream;
import java.sql.PreparedStatement;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import ssc.rockfactory.RockFactory;

/**
 * Moves a tech pack to a new version: sets VERSIONID of the tech pack's rows in DWHTechPacks and
 * TPActivation. where is properties text: techpackname names the tech pack (the techPack argument
 * names it when where has none) and version the new version id.
 */
public class VersionUpdateAction {

	protected Logger log;

	protected Logger sqlLog;

	protected String where = "";

	protected String techPack = "";

	protected RockFactory etlrep;

	public VersionUpdateAction(RockFactory etlrep, String where, String techPack) {
		this.etlrep = etlrep;
		this.where = where;
		this.techPack = techPack;
		log = Logger.getLogger("etlengine.dwhm" + ".VersionUpdate");
		sqlLog = Logger.getLogger("sql" + log.getName().substring(log.getName().indexOf(".")));
	}

	public void execute() throws Exception {
		String techpackName = techPack;
		try {
			Properties prop = new Properties();
			ByteArrayInputStream bis = new ByteArrayInputStream(where.getBytes());
			prop.load(bis);
			bis.close();

			techpackName = prop.getProperty("techpackname", techPack);
			String version = prop.getProperty("version", "");

			updateVersion("DWHTechPacks", techpackName, version);
			updateVersion("TPActivation", techpackName, version);
		} catch (Exception e) {
			log.log(Level.WARNING, "Error while updating the version of " + techpackName, e);
			throw e;
		}
	}

	private void updateVersion(String table, String techpackName, String version) throws Exception {
		String sql = "update " + table + " set VERSIONID = ? where TECHPACK_NAME = ?";
		sqlLog.finest(sql);
		PreparedStatement stmt = etlrep.getConnection().prepareStatement(sql);
		try {
			stmt.setString(1, version);
			stmt.setString(2, techpackName);
			int rows = stmt.executeUpdate();
			log.info(table + ": " + rows + " rows of tech pack " + techpackName + " set to version " + version);
		} finally {
			stmt.close();
		}
	}
}

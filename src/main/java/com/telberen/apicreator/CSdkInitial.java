/*
 * Builds the C header and C source for every API description file in one proto directory, writing
 * UTF-8 text. Seven templates are loaded up front, and any missing one stops the run. Each file
 * not starting with a dot then gets a header from the TYPE_C creator and a source from one
 * TYPE_C_METAINFO creator picked by its name prefix. main runs it with fixed relative directories,
 * and ApiCreator calls buildCApi for its -c mode.
 */
package com.telberen.apicreator;

import com.telberen.utils.Utils;

import java.io.File;

public class CSdkInitial {
	static final String HEADER_TEMPLATE		= "TelberenClient/Template/header.template";
	static final String CIVIL_TEMPLATE		= "TelberenClient/Template/civilapi.template";
	static final String DMSNew_TEMPLATE	= "TelberenClient/Template/dmsnewapi.template";
	static final String DMS_TEMPLATE		= "TelberenClient/Template/dmsapi.template";
	static final String DAHUA3_TEMPLATE		= "TelberenClient/Template/dahua3api.template";
	static final String PMMS_DMS_TEMPLATE		= "TelberenClient/Template/pmms_dms_api.template";
	static final String PMMS_TEMPLATE		= "TelberenClient/Template/pmmsapi.template";
	
	/**
	 * ${name} is the whole file name, so "pmms.dms.query" writes pmms.dms.query.h and
	 * pmms.dms.query.c under the Include and Src folders.
	 */
	static final String HEADER_OUTPATH	= "TelberenClient/Include/api/${name}.h";
	static final String SOURCE_OUTPATH	= "TelberenClient/Src/api/${name}.c";
	
	static final String PROTODIR	= "../ProtoJson/";
	static final String SRCDIR		= "../C/";

	public static void main(String[] args) {
		buildCApi(PROTODIR, SRCDIR);
	}
	
	public static void buildCApi(String protoDir, String srcDir) {
		String headerTemplate = Utils.readTxtfile(srcDir + HEADER_TEMPLATE);
		if (headerTemplate == null) {
			System.out.println("missing header template");
			return;
		}
		// The header always uses plain struct declarations; all source creators use the meta-info
		// type.
		ApiCreator headerCreator = new ApiCreator(headerTemplate, srcDir + HEADER_OUTPATH, IFieldCreator.TYPE_C);

		String civilTemplate = Utils.readTxtfile(srcDir + CIVIL_TEMPLATE);
		if (civilTemplate == null) {
			System.out.println("missing civil template");
			return;
		}
		ApiCreator civilCreator = new ApiCreator(civilTemplate, srcDir + SOURCE_OUTPATH, IFieldCreator.TYPE_C_METAINFO);

		String dmsTemplate = Utils.readTxtfile(srcDir + DMS_TEMPLATE);
		if (dmsTemplate == null) {
			System.out.println("missing dms template");
			return;
		}
		ApiCreator dmsCreator = new ApiCreator(dmsTemplate, srcDir + SOURCE_OUTPATH, IFieldCreator.TYPE_C_METAINFO);
		
		String dahua3Template = Utils.readTxtfile(srcDir + DAHUA3_TEMPLATE);
		if (dahua3Template == null) {
			System.out.println("missing dahua3 template");
			return;
		}
		ApiCreator dahua3Creator = new ApiCreator(dahua3Template, srcDir + SOURCE_OUTPATH, IFieldCreator.TYPE_C_METAINFO);
		
		String dmsNewTemplate = Utils.readTxtfile(srcDir + DMSNew_TEMPLATE);
		if (dmsNewTemplate == null) {
			System.out.println("missing dms new template");
			return;
		}
		ApiCreator dmsNewCreator = new ApiCreator(dmsNewTemplate, srcDir + SOURCE_OUTPATH, IFieldCreator.TYPE_C_METAINFO);
		
		String pmmsTemplate = Utils.readTxtfile(srcDir + PMMS_TEMPLATE);
		if (pmmsTemplate == null) {
			System.out.println("missing pmm template");
			return;
		}
		ApiCreator pmmsCreator = new ApiCreator(pmmsTemplate, srcDir + SOURCE_OUTPATH, IFieldCreator.TYPE_C_METAINFO);
		
		String pmmsDmsTemplate = Utils.readTxtfile(srcDir + PMMS_DMS_TEMPLATE);
		if (pmmsDmsTemplate == null) {
			System.out.println("missing pmm_dms template");
			return;
		}
		ApiCreator pmmsDmsCreator = new ApiCreator(pmmsDmsTemplate, srcDir + SOURCE_OUTPATH, IFieldCreator.TYPE_C_METAINFO);
		
		File thefolder = new File(protoDir);
		// listFiles returns null when protoDir is not a readable directory, which aborts the run.
		File[] files = thefolder.listFiles();
		if (files == null) {
			System.out.println("missing proto directory " + protoDir);
			return;
		}
		// Entries come in listFiles order, which is not guaranteed, so the order of log lines may
		// vary between runs.
		for (int i = 0; i < files.length; i++) {
			String fname = files[i].getName();
			if (!fname.startsWith(".")) {
				System.out.println("create " + files[i].getName());
				
				// A failed header is only logged, and the source is still generated.
				if (headerCreator.createApi(files[i], "UTF-8")) {
					System.out.println("header success.");
					
				} else {
					System.out.println("header failed.");
				}
				
				boolean b = false;
				// Order matters: civil and fsu names are checked first, then any name containing
				// PassDahua3, then dms.base, then pmms, and everything else falls to the dms-new
				// template.
				if (fname.startsWith("civil.")||fname.startsWith("fsu.")) {
					b = civilCreator.createApi(files[i], "UTF-8");
					
				}else if (fname.contains("PassDahua3")) {
					b = dahua3Creator.createApi(files[i], "UTF-8");
					
				}else if (fname.startsWith("dms.base")) {
					b = dmsCreator.createApi(files[i], "UTF-8");
					
				}else if (fname.startsWith("pmms")) {
					// pmms.dms names also start with pmms, so they are split off inside this
					// branch: "pmms.dms.x" uses pmms_dms_api while "pmms.y" uses pmmsapi.
					if (fname.startsWith("pmms.dms")) {
						b = pmmsDmsCreator.createApi(files[i], "UTF-8");
					}else{
						b = pmmsCreator.createApi(files[i], "UTF-8");
					}
				}else{
					b = dmsNewCreator.createApi(files[i], "UTF-8");
				}

				if (b) {
					System.out.println("source success.");
					
				} else {
					System.out.println("source failed.");
				}
			}
		}
	}

}

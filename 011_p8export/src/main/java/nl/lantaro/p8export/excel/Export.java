/*
 * Writes a repository query result into a single-sheet legacy Excel workbook using Apache POI.
 * writeResults walks the rows once, using the first row's property names as a header before
 * writing that row's values, and puts each property into one cell in order. setCellValue chooses
 * the cell type from the value's runtime class. The whole workbook is built in memory and written
 * to the file only after the last row.
 */
package nl.lantaro.p8export.excel;

import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.property.Property;
import com.fentanix.api.query.RepositoryRow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class Export {

	private Export() {
		
	}
	
	public static void writeResults(RepositoryRowSet queryResults, File fileOut) throws IOException {
		
		if (fileOut.exists()) {
			System.out.println("Deleting old output file..");
			fileOut.delete();
		}
		
		System.out.println("Starting export...");
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet("ce-output");
		
		System.out.print("Writing rows: ");
		
		// -1 means no header has been written yet. With rows A and B, the header goes to sheet row
		// 0, A to row 1 and B to row 2. An empty result leaves the sheet with no rows at all.
		int rowNum = -1;
		Iterator<RepositoryRow> rows = queryResults.iterator();
		while (rows.hasNext()) {
			RepositoryRow resultRow = rows.next();
			// the first result row also provides the column names
			if (rowNum == -1) {
				rowNum++;
				HSSFRow headerRow = sheet.createRow(rowNum);
				printHeader(headerRow, resultRow);
			}
			int cellNum = -1;
			rowNum++;
			HSSFRow row = sheet.createRow(rowNum);
			// Columns follow each row's own property order, so they line up with the header only
			// while every row returns its properties in the same order.
			for (Property property : resultRow.getProperties().toArray()) {
				cellNum++;
				HSSFCell cell = row.createCell(cellNum);
				setCellValue(cell, property.getObjectValue());
			}
			System.out.print(rowNum + ",");
		}
		
		// The workbook is written in one go after all rows exist, and it is closed before the
		// stream.
		OutputStream fOut = new FileOutputStream(fileOut);
		workbook.write(fOut);
		workbook.close();
		fOut.close();
	}
	
	private static void printHeader(HSSFRow row, RepositoryRow repositoryRow) {
		int cell = -1;
        for (Property property : repositoryRow.getProperties().toArray()) {
        	cell++;
        	HSSFCell headerCell = row.createCell(cell);
            setCellValue(headerCell, property.getPropertyName());
        }
	}
	
	/**
	 * A null value leaves the cell blank. Boolean, Double and Date keep their native cell types,
	 * while anything else, such as an Integer, is stored as its toString text.
	 */
	private static void setCellValue(HSSFCell cell, Object value) {
		if (value != null) {
			if (value instanceof Boolean) {
				cell.setCellValue((Boolean) value);
			} else if (value instanceof Double) {
				cell.setCellValue((Double) value);
			} else if (value instanceof Date) {
				cell.setCellValue((Date) value);
			} else {
				cell.setCellValue(value.toString());
			}
		}
	}

}

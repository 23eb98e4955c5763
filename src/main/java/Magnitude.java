/*
 * Plots earthquake energy against magnitude on a logarithmic energy axis. As the mouse moves over
 * the plot, it shows the magnitude under the cursor, that magnitude's energy and its ratio to a
 * magnitude 7 quake. mouseMoved stores the cursor position, calc turns x into a magnitude and
 * fills the lower labels, and repaint runs paint0 to redraw the axes, the line and the cursor
 * guides. w, h, dx and dy are set only while painting, and calc reads them.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class	Magnitude
extends	JApplet
{
// [Ver 1.0]
  static	String	version="[Ver 1.0]";
  static	int	appletMode=1;

  Magnitude	self=this;
  int	xpos=0,ypos=0; // マウス座標
  int	mmin=0;	double	m;
  int	mmax=10; //マグニチュードの範囲 [mmin,mmax]
  int	emin=-2;
  int	emax=14; //エネルギーのオーダーの範囲
  double	e; //エネルギー
  double	r; //マグニチュード７に対するエネルギー比
  double	e7; //マグニチュード７のエネルギー

  JPanel		plotPanel=new JPanel();
  //幅と高さ
  int	w,h;
  //作図エリア作成に用いる長さ単位
  int	dx,dy;

  JPanel	infoPanel=new JPanel();

  JLabel	labMh=new JLabel("magnitude",SwingConstants.CENTER);
  JLabel	labMv=new JLabel("",SwingConstants.CENTER);
  JLabel	labEh=new JLabel("energy (MJ)",SwingConstants.CENTER);
  JLabel	labEv=new JLabel("",SwingConstants.CENTER);
  JLabel	labRh=new JLabel("energy比（M7に対する）",SwingConstants.CENTER);
  JLabel	labRv=new JLabel("",SwingConstants.CENTER);

  DecimalFormat	df3=new DecimalFormat("0.000");
  DecimalFormat	df6=new DecimalFormat("0.000000");
  DecimalFormat	dfE=new DecimalFormat("0.000E0");

  Border	border1=BorderFactory.createLineBorder(Color.GREEN,1);
  Border	border2=BorderFactory.createLineBorder(Color.ORANGE,1);

  public static void main(String args[]){
    appletMode=0;
    JFrame frame=new JFrame("Magnitude  : 地震の大きさを示すマグニチュード "+version);
    frame.getContentPane().add(new Magnitude("Win"));
    frame.setSize(500,500);
    frame.setVisible(true);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  public	Magnitude(){}
  /**
   * Used from main, where no applet container calls init, so the constructor builds the GUI
   * itself.
   */
  public	Magnitude(String tag){init();}

  public	void	init(){
    //GUI作成
    //レイアウト設定
    Container	cp=getContentPane();
    cp.setLayout(new BorderLayout());

    //作図エリアを作成
    plotPanel=new JPanel(){
      public	void	paint(Graphics g){
	super.paint(g);
	//幅と高さを更新
	w=getWidth();h=getHeight();
	paint0(g);
      }
    };
    cp.add(plotPanel);
    plotPanel.setBorder(border2);

    // マグニチュードの表示ボックス
    infoPanel.setLayout(new GridLayout(2,3));
    infoPanel.add(labMh);
    setBF2(labMh);

    infoPanel.add(labEh);
    setBF2(labEh);

    infoPanel.add(labRh);
    setBF2(labRh);

    infoPanel.add(labMv);
    setBF1(labMv);

    infoPanel.add(labEv);
    setBF1(labEv);

    infoPanel.add(labRv);
    setBF1(labRv);

    cp.add(infoPanel,BorderLayout.SOUTH);
    infoPanel.setBorder(border2);


    //マウスイベントによる処理
    plotPanel.addMouseMotionListener(new MouseMotionListener(){
	public	void	mouseMoved(MouseEvent me){
	  //イベントが発生したときのx, y座標の取り出し
	  xpos=me.getX();
	  ypos=me.getY();

	  //マグニチュードの計算
	  calc();
	  //再描画
	  repaint();
	}
	public  void    mouseDragged(MouseEvent e){}
      }
    );

    repaint();
  }

  public	void	calc(){
    // Cursor outside the plot area horizontally clears the values. Before the first paint, w and
    // dx are 0, so any x above 0 lands here.
    if(xpos<dx || xpos>w-dx){
      labMv.setText("");
      labEv.setText("");
      labRv.setText("");
    }
    else{
      // Linear map from pixel to magnitude. With w=500 and dx=50, xpos=250 gives m=10*200/400=5.0.
      m=mmin+(mmax-mmin)*(xpos-dx)/(double)(w-2*dx);
      e=calcE(m);
      // For M5 this is 10^6.3/10^9.3, which is 0.001.
      r=e/calcE(7);
      labMv.setText(""+df3.format(m));
      labEv.setText(""+dfE.format(e));
      // Small ratios get six decimals so that values like 0.001 still show their digits.
      if(r<10){
	labRv.setText(""+df6.format(r));
      }
      else{
	labRv.setText(""+df3.format(r));
      }
    }
  }

  public	double	calcE(double m){
    // log10(E) is linear in m: M0 gives 10^-1.2 and M7 gives 10^9.3.
    double	e=Math.pow(10,-1.2+1.5*m);
    // マグニチュード０のエネルギーは約10^(-1.2)
    // マグニチュード１上がるごとにエネルギーは約32倍（正確には31.6倍）
    return	e;
  }

  public	void	paint(Graphics g){
    super.paint(g);
  }

  public	void	paint0(Graphics g){
    //作図エリア作成に用いる長さ単位
    dx=w/10;dy=h/10;

    //マークを打つ
    g.setColor(new Color(0x00dd0000));
    //横軸
    g.drawString("Magnitude",w*3/4,h-dy/8);
    g.drawString("Energy (MJ)",dx/3,dy/2);

    // 横軸の目盛り
    for(int	m=mmin*10;m<=mmax*10;m++){
      // m counts tenths of magnitude, so there are 101 ticks. With w=500, m=35 gives
      // x=50+400*35/100=190.
      int	x=dx+(w-2*dx)*(m-mmin*10)/(mmax*10-mmin*10);

      g.setColor(Color.GRAY);
      if(m%10==0) g.drawLine(x,dy,x,h-dy);

      int	ll=dy/10,ss=0;
      if(m%5==0) ll=dy/6;

      // Whole magnitudes get a long tick that reaches below the axis, half magnitudes a medium
      // tick and the rest a short one.
      if(m%10==0){ll=dy/3;ss=dy/10;}
      g.setColor(Color.BLUE);
      g.drawLine(x,h-dy-ll,x,h-dy+ss);

      if(m%10==0) g.drawString(""+m/10,x,h-dy/2);
    }

    // 縦軸の目盛り
    for(int	e=emin;e<=emax;e++){
      // Energy exponents from emin to emax span 16 equal steps, and only even exponents are
      // labelled.
      int	y=h-dy-(h-2*dy)*(e-emin)/(emax-emin);

      g.setColor(Color.GRAY);
      g.drawLine(dx,y,w-dx,y);

      int	ll=dx/10;

      g.setColor(Color.BLUE);
      g.drawLine(dx-ll,y,dx,y);

      if(e%2==0){
	g.drawString("10",dx/3,y+10);
	g.drawString(""+e,dx/3+10,y);
      }
    }

    // Because log10 of the energy is linear in m, the curve is the straight line between the M0
    // point (-1.2) and the M10 point (13.8).
    double	e0=Math.log10(calcE(mmin));
    double	e1=Math.log10(calcE(mmax));

    int	y0=(int)Math.round(h-dy-(h-2*dy)*(e0-emin)/(emax-emin));
    int	y1=(int)Math.round(h-dy-(h-2*dy)*(e1-emin)/(emax-emin));

    g.setColor(Color.BLUE);
    g.drawLine(dx,y0,w-dx,y1);

    // The e>0 test keeps log10 finite, since e is 0 until calc first computes a value.
    if(xpos>=dx && xpos<=w-dx && e>0){
      int	ye=(int)Math.round(h-dy-(h-2*dy)*(Math.log10(e)-emin)/(emax-emin));
      g.setColor(new Color(0x00dd0000));
      // Guides run up from the magnitude axis to the line, then across to the energy axis.
      g.drawLine(xpos,h-dy,xpos,ye);
      g.drawLine(xpos,ye,dx,ye);
      g.drawOval(xpos-2,h-dy-2,4,4);
      g.drawOval(dx-2,ye-2,4,4);
      g.drawOval(xpos-2,ye-2,4,4);
    }

    //作図エリアの枠を黒で描く
    g.setColor(Color.BLACK);
    g.drawRect(dx,dy,w-2*dx,h-2*dy);
  }

  public	void	setBF1(JLabel l){
    l.setBorder(BorderFactory.createLineBorder(Color.GREEN,1));
    l.setForeground(new Color(0x00dd0000));
  }

  /**
   * Header labels get only the border, while setBF1 also colours value text red.
   */
  public	void	setBF2(JLabel l){
    l.setBorder(BorderFactory.createLineBorder(Color.GREEN,1));
  }
}
